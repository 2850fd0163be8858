package com.intellij.ide.q.L;

// The action a statistics session (B) reports.
public interface L {
}
