package com.intellij.ide.q.L;

// The obfuscator's stack-frame marker read by B as an opaque predicate: z.B() is null unless set.
class z {
  private static String B;

  static String B() {
    return B;
  }

  static void B(String value) {
    B = value;
  }
}
