package com.intellij.ide.q.s;

// The session an entry field (N) belongs to.
public interface z {
}
