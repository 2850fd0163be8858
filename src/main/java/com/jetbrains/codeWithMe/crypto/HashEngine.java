package com.jetbrains.codeWithMe.crypto;

/**
 * The BLAKE2b parameter block (RFC 7693, section 2.5) of a {@link Blake2bDigest}: a sequential, unkeyed hash with a
 * 64-byte digest. The getters take the caller's key part, which is not used here.
 */
final class HashEngine {
  private static final long[] IV = {
      0x6a09e667f3bcc908L, 0xbb67ae8584caa73bL, 0x3c6ef372fe94f82bL, 0xa54ff53a5f1d36f1L,
      0x510e527fade682d1L, 0x9b05688c2b3e6c1fL, 0x1f83d9abfb41bd6bL, 0x5be0cd19137e2179L};

  private final int digestLength = 64;
  private final int keyLength = 0;
  private final int fanout = 1;
  private final int depth = 1;
  private final int leafLength = 0;
  private final long nodeOffset = 0L;
  private final int nodeDepth = 0;
  private final int innerLength = 0;

  int getDigestLength(long key) {
    return digestLength;
  }

  int getDepth(long key) {
    return depth;
  }

  int getNodeDepth(long key) {
    return nodeDepth;
  }

  long getNodeOffset(long key) {
    return nodeOffset;
  }

  int getFanout(long key) {
    return fanout;
  }

  /** The initial chaining value: the IV XORed with the parameter block (salt and personalization all zero). */
  long[] getInitialChain(long key) {
    long[] chain = IV.clone();
    chain[0] ^= digestLength | keyLength << 8 | fanout << 16 | (long) depth << 24 | (long) leafLength << 32;
    chain[1] ^= nodeOffset;
    chain[2] ^= nodeDepth | innerLength << 8;
    return chain;
  }
}
