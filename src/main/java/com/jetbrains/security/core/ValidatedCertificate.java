package com.jetbrains.security.core;

import java.security.cert.X509Certificate;

/**
 * A certificate whose chain {@code CertificateChainVerifier} has validated.
 */
public final class ValidatedCertificate {
  private final X509Certificate certificate;

  public ValidatedCertificate(X509Certificate certificate) {
    this.certificate = certificate;
  }
}
