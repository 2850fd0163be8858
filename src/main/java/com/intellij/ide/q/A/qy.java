package com.intellij.ide.q.A;

import com.intellij.ide.q.F;

// A node of the handler search in BN; B_18() hands on the obfuscator's flag holder (F).
public class qy {
  public static F[] B_18() {
    return F.B();
  }
}
