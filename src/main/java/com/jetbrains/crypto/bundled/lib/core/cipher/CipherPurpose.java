package com.jetbrains.crypto.bundled.lib.core.cipher;

/**
 * What a key is used for, as registered with the service constraints (Bouncy Castle's {@code CryptoServicePurpose}).
 */
public enum CipherPurpose {
  SIGNING,
  ENCRYPTION,
  VERIFYING,
  DECRYPTION
}
