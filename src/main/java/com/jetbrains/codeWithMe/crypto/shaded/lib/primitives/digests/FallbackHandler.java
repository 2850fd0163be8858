package com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.digests;

import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.Digest;
import org.bouncycastle.crypto.digests.MD5Digest;

/**
 * MD5 (which algorithm this class is, is read off its name and place: the names are lost). Hands on to
 * Bouncy Castle's {@code MD5Digest}.
 */
public class FallbackHandler extends MD5Digest implements Digest {
  @Override
  public void reset(long key) {
    reset();
  }

  @Override
  public void update(char keyHigh, short keyMiddle, int keyLow, byte[] input, int offset, int length) {
    update(input, offset, length);
  }

  @Override
  public int doFinal(byte[] output, long key, int offset) {
    return doFinal(output, offset);
  }
}
