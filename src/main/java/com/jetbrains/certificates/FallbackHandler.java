package com.jetbrains.certificates;

/**
 * Thrown by {@link CertificateChainVerifier} when a certificate of the chain is revoked.
 */
public class FallbackHandler extends Exception {
  public FallbackHandler(CertificateChainVerifier verifier, String message) {
    super(message);
  }
}
