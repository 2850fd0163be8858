package com.jetbrains.codeWithMe.crypto;

/**
 * Two values kept together: a digest with its algorithm identifier ({@link CryptoSupport#createTransport}), or the
 * trust material a certificate chain is checked against. Its members are read through member keys.
 */
public final class CertificateSource<A, B> {
  private final A first;
  private final B second;

  public CertificateSource(A first, B second) {
    this.first = first;
    this.second = second;
  }
}
