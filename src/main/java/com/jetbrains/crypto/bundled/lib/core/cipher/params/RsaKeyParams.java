package com.jetbrains.crypto.bundled.lib.core.cipher.params;

import java.math.BigInteger;
import org.bouncycastle.crypto.params.RSAKeyParameters;

/**
 * An RSA key: modulus and exponent, private or public. Hands on to Bouncy Castle's {@code RSAKeyParameters}.
 * The leading {@code long} of each member is the caller's key part and is not used here.
 */
public class RsaKeyParams extends RSAKeyParameters {
  public RsaKeyParams(long key, boolean isPrivate, BigInteger modulus, BigInteger exponent) {
    super(isPrivate, modulus, exponent);
  }

  public BigInteger getModulus(long key) {
    return getModulus();
  }

  public BigInteger getExponent(long key) {
    return getExponent();
  }

  public boolean isPrivate(long key) {
    return isPrivate();
  }
}
