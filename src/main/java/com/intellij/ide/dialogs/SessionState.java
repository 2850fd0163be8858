package com.intellij.ide.dialogs;

/** The state of a shared project session. */
public class SessionState {
}
