package com.jetbrains.codeWithMe.crypto;

import static org.junit.jupiter.api.Assertions.assertArrayEquals;

import org.junit.jupiter.api.Test;

class HashEngineTest {
  // RFC 7693, appendix A (BLAKE2b-512 of "abc"): the state v[0..7] before the first round, i.e. the IV XORed with the
  // parameter block of an unkeyed, sequential hash with a 64-byte digest.
  @Test
  void initialChainIsTheRfc7693StateForBlake2b512() {
    long[] expected = {
        0x6A09E667F2BDC948L, 0xBB67AE8584CAA73BL, 0x3C6EF372FE94F82BL, 0xA54FF53A5F1D36F1L,
        0x510E527FADE682D1L, 0x9B05688C2B3E6C1FL, 0x1F83D9ABFB41BD6BL, 0x5BE0CD19137E2179L};
    assertArrayEquals(expected, new HashEngine().getInitialChain(1L));
  }
}
