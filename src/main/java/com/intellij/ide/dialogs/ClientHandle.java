package com.intellij.ide.dialogs;

/** The handle of a signed-in client of a remote session. */
public class ClientHandle {
}
