package com.intellij.ide.session;

/** A licence entry with a name. */
public interface NamedEntry {
}
