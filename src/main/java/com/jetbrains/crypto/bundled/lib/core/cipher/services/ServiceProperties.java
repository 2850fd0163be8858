package com.jetbrains.crypto.bundled.lib.core.cipher.services;

import org.bouncycastle.crypto.CryptoServicePurpose;
import org.bouncycastle.crypto.constraints.DefaultServiceProperties;

/**
 * What a cipher service is about to do, for the constraint check. Hands on to Bouncy Castle's
 * {@code DefaultServiceProperties}; the {@code char/short/int} arguments are the caller's key parts.
 */
public class ServiceProperties extends DefaultServiceProperties {
  public ServiceProperties(String algorithm, char keyHigh, short keyMiddle, int bitsOfSecurity, int keyLow,
                           Object params, CryptoServicePurpose purpose) {
    super(algorithm, bitsOfSecurity, params, purpose);
  }
}
