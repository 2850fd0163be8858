package com.intellij.ide.consent;

/** A listener of a remote session's events. */
public interface SessionListener {
}
