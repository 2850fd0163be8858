package com.intellij.ide.consent;

/** A listener of a remote session's state changes. */
public interface SessionListener {
}
