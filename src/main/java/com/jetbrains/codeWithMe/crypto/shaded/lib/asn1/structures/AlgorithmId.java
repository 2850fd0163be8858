package com.jetbrains.codeWithMe.crypto.shaded.lib.asn1.structures;

import com.jetbrains.codeWithMe.crypto.shaded.lib.asn1.EncodableValue;
import com.jetbrains.codeWithMe.crypto.shaded.lib.asn1.ObjectIdentifier;
import org.bouncycastle.asn1.x509.AlgorithmIdentifier;

/**
 * An algorithm identifier with its parameters. Hands on to Bouncy Castle's {@code AlgorithmIdentifier};
 * the {@code long} is the caller's key part.
 */
public class AlgorithmId extends AlgorithmIdentifier {
  public AlgorithmId(ObjectIdentifier algorithm, long key, EncodableValue parameters) {
    super(algorithm, parameters);
  }
}
