package com.intellij.ide.q.B;

// The kind a value store (q.p) is created for; q.B.X maps its constants to switch cases 1 and 2.
public enum BX {
  B,
  q
}
