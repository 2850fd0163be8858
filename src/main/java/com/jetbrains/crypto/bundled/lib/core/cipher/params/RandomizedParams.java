package com.jetbrains.crypto.bundled.lib.core.cipher.params;

import com.jetbrains.crypto.bundled.lib.core.cipher.CipherParams;
import java.security.SecureRandom;
import org.bouncycastle.crypto.params.ParametersWithRandom;

/**
 * Cipher parameters with a source of randomness. Hands on to Bouncy Castle's {@code ParametersWithRandom}.
 */
public class RandomizedParams extends ParametersWithRandom implements CipherParams {
  public RandomizedParams(CipherParams parameters, SecureRandom random) {
    super(parameters, random);
  }

  public CipherParams getParameters(long key) {
    return (CipherParams) getParameters();
  }
}
