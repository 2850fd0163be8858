package com.intellij.ide.session;

/** The context of the host side of a shared session. */
public class HostContext {
}
