package com.jetbrains.crypto.bundled.lib.core.cipher.params;

import java.math.BigInteger;

/**
 * A private RSA key in Chinese-remainder form (Bouncy Castle's {@code RSAPrivateCrtKeyParameters}).
 * The leading key parts of the getters are the caller's and are not used here.
 */
public class RsaPrivateCrtKeyParams extends RsaKeyParams {
  private final BigInteger publicExponent;
  private final BigInteger p;
  private final BigInteger q;
  private final BigInteger dP;
  private final BigInteger dQ;
  private final BigInteger qInv;

  public RsaPrivateCrtKeyParams(long key, BigInteger modulus, BigInteger publicExponent, BigInteger privateExponent,
                                BigInteger p, BigInteger q, BigInteger dP, BigInteger dQ, BigInteger qInv) {
    super(key, true, modulus, privateExponent);
    this.publicExponent = publicExponent;
    this.p = p;
    this.q = q;
    this.dP = dP;
    this.dQ = dQ;
    this.qInv = qInv;
  }

  public BigInteger getPublicExponent(char keyHigh, short keyMiddle, int keyLow) {
    return publicExponent;
  }

  public BigInteger getP(long key) {
    return p;
  }

  public BigInteger getQ(char keyHigh, short keyMiddle, int keyLow) {
    return q;
  }

  public BigInteger getDP(long key) {
    return dP;
  }

  public BigInteger getDQ(long key) {
    return dQ;
  }

  public BigInteger getQInv(long key) {
    return qInv;
  }
}
