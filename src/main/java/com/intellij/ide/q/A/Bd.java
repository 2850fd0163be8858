package com.intellij.ide.q.A;

// The details handed on with a descriptor's snapshot (y.B(D, char, short, int, Bd)).
public interface Bd {
}
