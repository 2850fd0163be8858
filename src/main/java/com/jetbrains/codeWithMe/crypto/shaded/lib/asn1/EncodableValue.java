package com.jetbrains.codeWithMe.crypto.shaded.lib.asn1;

import org.bouncycastle.asn1.ASN1Encodable;

/**
 * A value that has an ASN.1 encoding (Bouncy Castle's {@code ASN1Encodable}).
 */
public interface EncodableValue extends ASN1Encodable {
}
