package com.intellij.ide.q.A;

// A check request built from an entry field's text and scheduled by q.s.o.
public interface qv {
}
