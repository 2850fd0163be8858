package com.intellij.ide.session;

/** A listener of session starts and session events. */
public interface Listener {
}
