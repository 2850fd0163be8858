package com.intellij.ide.q.A;

// Raised when a check request (qv) can't be built from an entry field's text.
public class Bh extends Exception {
}
