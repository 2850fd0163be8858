package com.intellij.ide.q.L;

// The id of an attribute a statistics session (B) adds to an event.
public interface q {
}
