package com.jetbrains.codeWithMe.crypto.shaded.lib.asn1.structures;

import org.bouncycastle.asn1.ASN1Encodable;
import org.bouncycastle.asn1.ASN1ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * An algorithm identifier with its parameters. Hands on to Bouncy Castle's {@code AlgorithmIdentifier};
 * the {@code long} is the caller's key part.
 */
public class AlgorithmId extends AlgorithmIdentifier {
  public AlgorithmId(ASN1ObjectIdentifier algorithm, long key, ASN1Encodable parameters) {
    super(algorithm, parameters);
  }
}
