package com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.digests;

import com.jetbrains.codeWithMe.crypto.shaded.lib.primitives.Digest;
import org.bouncycastle.crypto.digests.SHA384Digest;

/**
 * SHA-384 (which algorithm this class is, is read off its name and place: the names are lost). Hands on to
 * Bouncy Castle's {@code SHA384Digest}.
 */
public class WideDigest extends SHA384Digest implements Digest {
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
