package com.intellij.ide.q;

// The descriptor a messages handler (y) is looked up by.
public interface D {
}
