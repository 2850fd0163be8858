package com.intellij.ide.session;

/** A property a remote session waits for. */
public class Property2 {
}
