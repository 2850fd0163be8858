package com.intellij.ide.session;

/** A callback of the licensing client and the session views. */
public interface Callback {
}
