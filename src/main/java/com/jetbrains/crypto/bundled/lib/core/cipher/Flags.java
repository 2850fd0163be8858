package com.jetbrains.crypto.bundled.lib.core.cipher;

import org.bouncycastle.crypto.DataLengthException;

/**
 * Thrown when the input to a cipher is too long or out of range (Bouncy Castle's {@code DataLengthException}).
 */
public class Flags extends DataLengthException {
  public Flags(String message) {
    super(message);
  }
}
