package com.intellij.ide.session;

/** The visitor that reads the access flags of a licence. */
public class AccessHandler {
}
