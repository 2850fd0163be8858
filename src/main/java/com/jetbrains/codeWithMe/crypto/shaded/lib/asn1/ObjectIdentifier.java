package com.jetbrains.codeWithMe.crypto.shaded.lib.asn1;

import org.bouncycastle.asn1.ASN1ObjectIdentifier;

/**
 * An ASN.1 object identifier. Hands on to Bouncy Castle's {@code ASN1ObjectIdentifier}.
 */
public class ObjectIdentifier extends ASN1ObjectIdentifier implements EncodableValue {
  public ObjectIdentifier(String identifier) {
    super(identifier);
  }
}
