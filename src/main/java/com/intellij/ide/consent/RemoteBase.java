package com.intellij.ide.consent;

/** The remote side a session is attached to. */
public class RemoteBase {
}
