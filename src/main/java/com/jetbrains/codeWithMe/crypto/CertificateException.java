package com.jetbrains.codeWithMe.crypto;

/**
 * Thrown when certificate material can't be read (for example a bad hex digit).
 */
public class CertificateException extends Exception {
  // Flag tested by the callers: set (non-null) on the path the code means to take.
  private static final String marker = "";

  public CertificateException(String message) {
    super(message);
  }

  public static String marker() {
    return marker;
  }
}
