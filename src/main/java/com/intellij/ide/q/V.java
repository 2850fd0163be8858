package com.intellij.ide.q;

// What a messages handler (y) answers for a descriptor's segment.
public interface V {
}
