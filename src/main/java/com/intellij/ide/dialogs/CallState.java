package com.intellij.ide.dialogs;

/** The state of the call a session model belongs to. */
public class CallState {
}
