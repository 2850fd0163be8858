package com.intellij.ide.q.L;

// The presenter a statistics session (B) reports an event for.
public interface P {
}
