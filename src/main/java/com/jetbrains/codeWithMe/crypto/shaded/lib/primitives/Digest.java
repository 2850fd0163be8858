package com.jetbrains.codeWithMe.crypto.shaded.lib.primitives;

/**
 * A message digest. The leading key parts of the members are the caller's and are not used by the digests.
 */
public interface Digest {
  void reset(long key);

  void update(char keyHigh, short keyMiddle, int keyLow, byte[] input, int offset, int length);

  int getDigestSize();

  int doFinal(byte[] output, long key, int offset);
}
