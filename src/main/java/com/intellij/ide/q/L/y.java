package com.intellij.ide.q.L;

// The settings a statistics session (B) reports with its events.
public interface y {
}
