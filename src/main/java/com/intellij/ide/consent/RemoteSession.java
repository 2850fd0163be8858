package com.intellij.ide.consent;

/** The remote session a consent screen or session model talks to. */
public interface RemoteSession {
}
