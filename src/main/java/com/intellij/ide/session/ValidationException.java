package com.intellij.ide.session;

/** A licence that fails a session check. */
public class ValidationException extends RuntimeException {
  public ValidationException(String message) {
    super(message);
  }
}
