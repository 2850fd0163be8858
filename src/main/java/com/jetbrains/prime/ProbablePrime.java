package com.jetbrains.prime;

import com.intellij.ide.flow.FlowKey;
import java.math.BigInteger;

/**
 * The outcome of a Miller-Rabin test ({@link PrimeGenerator}): probably prime, or provably composite with or without
 * a factor found.
 */
public final class ProbablePrime {
  // Flag tested by the callers: set (non-null) on the path the code means to take.
  private static final FlowKey[] flowKeys = new FlowKey[0];

  private final boolean provablyComposite;
  private final BigInteger factor;

  private ProbablePrime(boolean provablyComposite, BigInteger factor) {
    this.provablyComposite = provablyComposite;
    this.factor = factor;
  }

  public static FlowKey[] flowKeys() {
    return flowKeys;
  }

  static ProbablePrime probablyPrime() {
    return new ProbablePrime(false, null);
  }

  static ProbablePrime provablyCompositeWithFactor(BigInteger factor) {
    return new ProbablePrime(true, factor);
  }

  static ProbablePrime provablyCompositeNotPrimePower() {
    return new ProbablePrime(true, null);
  }
}
