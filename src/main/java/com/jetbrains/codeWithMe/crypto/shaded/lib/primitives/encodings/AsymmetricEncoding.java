package com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.encodings;

import com.jetbrains.crypto.bundled.lib.core.cipher.params.RsaKeyParams;
import org.bouncycastle.crypto.InvalidCipherTextException;
import org.bouncycastle.crypto.encodings.PKCS1Encoding;
import org.bouncycastle.crypto.engines.RSAEngine;

/**
 * PKCS#1 v1.5 padding over the RSA engine. Hands on to Bouncy Castle's {@code PKCS1Encoding};
 * the {@code char/short/int} and {@code long} arguments are the caller's key parts.
 */
public class AsymmetricEncoding extends PKCS1Encoding {
  public AsymmetricEncoding(char keyHigh, short keyMiddle, RSAEngine engine, int keyLow) {
    super(engine);
  }

  public void init(long key, boolean forEncryption, RsaKeyParams parameters) {
    init(forEncryption, parameters);
  }

  public byte[] processBlock(long key, byte[] input, int offset, int length) throws InvalidCipherTextException {
    return processBlock(input, offset, length);
  }
}
