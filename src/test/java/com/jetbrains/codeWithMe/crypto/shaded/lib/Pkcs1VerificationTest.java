package com.jetbrains.codeWithMe.crypto.shaded.lib;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.Digest;
import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.digests.StrongDigest;
import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.encodings.AsymmetricEncoding;
import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.engines.AsymmetricEngine;
import com.jetbrains.crypto.bundled.lib.core.cipher.params.RsaKeyParams;
import java.nio.charset.StandardCharsets;
import java.security.KeyPair;
import java.security.KeyPairGenerator;
import java.security.Signature;
import java.security.interfaces.RSAPublicKey;
import java.util.HexFormat;
import org.junit.jupiter.api.Test;

// The steps of CryptoSupport.verifySignature, through the bundled library's types as it calls them.
class Pkcs1VerificationTest {
  private static final byte[] ABC = "abc".getBytes(StandardCharsets.US_ASCII);

  @Test
  void recoversTheSignedDigestInfoOfAJdkSignature() throws Exception {
    // FIPS 180-2, appendix B.1: SHA-256("abc")
    byte[] hash = HexFormat.of().parseHex("ba7816bf8f01cfea414140de5dae2223b00361a396177a9cb410ff61f20015ad");
    Digest digest = new StrongDigest();
    digest.reset(1L);
    digest.update('\0', (short) 0, 1, ABC, 0, ABC.length);
    byte[] out = new byte[digest.getDigestSize()];
    digest.doFinal(out, 1L, 0);
    assertArrayEquals(hash, out);

    KeyPairGenerator generator = KeyPairGenerator.getInstance("RSA");
    generator.initialize(1024);
    KeyPair pair = generator.generateKeyPair();
    Signature signer = Signature.getInstance("SHA256withRSA");
    signer.initSign(pair.getPrivate());
    signer.update(ABC);
    byte[] signature = signer.sign();

    RSAPublicKey key = (RSAPublicKey) pair.getPublic();
    AsymmetricEncoding encoding = new AsymmetricEncoding('\0', (short) 0, new AsymmetricEngine(), 1);
    encoding.init(1L, false, new RsaKeyParams(1L, false, key.getModulus(), key.getPublicExponent()));
    byte[] decrypted = encoding.processBlock(1L, signature, 0, signature.length);
    // RFC 8017, section 9.2, note 1: the DER DigestInfo prefix for SHA-256
    byte[] prefix = HexFormat.of().parseHex("3031300d060960864801650304020105000420");
    byte[] expected = new byte[prefix.length + hash.length];
    System.arraycopy(prefix, 0, expected, 0, prefix.length);
    System.arraycopy(hash, 0, expected, prefix.length, hash.length);
    assertArrayEquals(expected, decrypted);
  }
}
