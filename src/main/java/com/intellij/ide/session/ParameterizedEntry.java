package com.intellij.ide.session;

/** A licence entry with parameters. */
public interface ParameterizedEntry {
}
