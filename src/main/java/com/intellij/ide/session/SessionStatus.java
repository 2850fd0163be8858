package com.intellij.ide.session;

/** The status of a session the plug-in listener waits for. */
public class SessionStatus {
}
