package com.intellij.ide.q.L;

// The result a statistics session (B) reports.
public interface U {
}
