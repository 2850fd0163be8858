package com.intellij.ide.session;

/** Stops walking a JSON document once a visitor has what it wants. */
public class StopParsingException extends RuntimeException {
}
