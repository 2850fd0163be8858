package com.intellij.ide.reporting.model;

/** A failure the licensing client reports to the user. */
public class ReportException extends Exception {
  public ReportException(String message) {
    super(message);
  }

  public ReportException(String message, Throwable cause) {
    super(message, cause);
  }
}
