package com.jetbrains.codeWithMe.crypto;

/**
 * One of the five crypto support singletons that {@link CryptoSupport} creates. What it connects to is in none of
 * the first commit's files, so {@code connect} refuses with the {@link CertificateException} it declares.
 */
final class QuinaryCryptoSupport extends CryptoSupport {
  @Override
  public CertificateSource connect(String token, long id, String version) throws CertificateException {
    throw new CertificateException("no certificate source is known for " + token);
  }
}
