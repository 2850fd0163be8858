package com.intellij.ide.session;

/** The context a remote session runs in. */
public class SessionContext {
}
