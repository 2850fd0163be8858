package com.jetbrains.codeWithMe.crypto.shaded.lib.asn1.structures;

import java.io.IOException;

/**
 * A hash with the identifier of its algorithm, as signed in PKCS#1 v1.5. Hands on to Bouncy Castle's
 * {@code DigestInfo}; the {@code char/short/int} and {@code long} arguments are the caller's key parts.
 */
public class DigestInfo extends org.bouncycastle.asn1.x509.DigestInfo {
  public DigestInfo(AlgorithmId algorithm, byte[] digest, char keyHigh, short keyMiddle, int keyLow) {
    super(algorithm, digest);
  }

  public byte[] getEncoded(long key, String encoding) throws IOException {
    return getEncoded(encoding);
  }
}
