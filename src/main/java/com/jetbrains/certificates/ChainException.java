package com.jetbrains.certificates;

/**
 * Thrown by {@link CertificateChainVerifier} when a chain does not validate.
 */
public class ChainException extends Exception {
  public ChainException(CertificateChainVerifier verifier, String message) {
    super(message);
  }
}
