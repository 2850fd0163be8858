package com.intellij.guard.flow.control;

/**
 * The exception the protected code's guarded blocks catch and pass on.
 */
public class FlowGuardException extends RuntimeException {
  public FlowGuardException(String message) {
    super(message);
  }
}
