package com.jetbrains.codeWithMe.crypto;

/**
 * The running state of a {@link Blake2bDigest}: chaining value, byte counter, finalization flags, the block being
 * filled and the work vectors of the compression function. The {@code char/short/int} arguments are the caller's
 * key parts.
 */
final class HashState {
  final long[] chain = new long[8];
  final long[] counter = new long[2];
  final long[] flags = new long[2];
  final byte[] block = new byte[128];
  int blockLength;
  final int digestLength;
  boolean lastNode;
  final long[] message = new long[16];
  final long[] work = new long[16];

  HashState(char keyHigh, int digestLength, short keyMiddle, int keyLow) {
    this.digestLength = digestLength;
  }
}
