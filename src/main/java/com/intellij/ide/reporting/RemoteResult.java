package com.intellij.ide.reporting;

/** The answer of a licensing confirmation; the constants are reached by key. */
public class RemoteResult {
}
