package com.jetbrains.certificates;

/**
 * Thrown by {@link CertificateChainVerifier} when a certificate of the chain is revoked.
 */
public class RevokedCertificateException extends Exception {
  public RevokedCertificateException(CertificateChainVerifier verifier, String message) {
    super(message);
  }
}
