package com.intellij.ide.session;

/** The handle of a component registered with a shared session. */
public interface ComponentHandle {
}
