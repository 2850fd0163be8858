package com.intellij.ide.q.B.q;

// The handle a store subscription returns: calling it removes the listener again.
public interface A {
  void B();
}
