package com.intellij.ide.license;

/** The UI callbacks of the licensing client (errors, confirmations, licence-status texts). */
public interface ErrorHandler {
}
