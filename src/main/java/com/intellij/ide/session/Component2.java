package com.intellij.ide.session;

/** A licence component with a date range. */
public interface Component2 {
}
