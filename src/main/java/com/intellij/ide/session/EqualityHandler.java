package com.intellij.ide.session;

/** The visitor that compares a licence component with the expected value. */
public class EqualityHandler {
}
