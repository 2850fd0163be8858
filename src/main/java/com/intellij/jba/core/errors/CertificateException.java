package com.intellij.jba.core.errors;

/** A licence certificate that fails a check. */
public class CertificateException extends RuntimeException {
  public CertificateException(String message) {
    super(message);
  }
}
