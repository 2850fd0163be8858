package com.intellij.ide.q.B.q;

// The key of one typed value in a store (z). Its static flag is the obfuscator's opaque predicate, read as q() and B().
public class d<T> {
  private static int B;

  public static int q() {
    return B;
  }

  public static int B() {
    return B;
  }
}
