package com.intellij.runtime.support.errors;

/**
 * The exception the protected code's guarded blocks catch and pass on.
 */
public class GuardException extends RuntimeException {
  public GuardException(String message) {
    super(message);
  }
}
