package com.intellij.ide.q.B.q;

// The holder of one value in a store (z).
public class g<T> {
  final T B;

  public g(T value) {
    B = value;
  }

  public T B() {
    return B;
  }
}
