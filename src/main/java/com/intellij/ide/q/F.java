package com.intellij.ide.q;

// The obfuscator's flag holder: callers test its static array against null as an opaque predicate
// (`F.B() != null`, `F.B() ?: return`, `qy.B_18()`). Nothing fills the array, so it stays null.
public class F {
  private static F[] B;

  public static F[] B() {
    return B;
  }
}
