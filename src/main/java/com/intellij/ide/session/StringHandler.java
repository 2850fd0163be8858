package com.intellij.ide.session;

/** The visitor that reads a licence component as a string. */
public class StringHandler {
}
