package com.jetbrains.B.B;

// A value holder a task on another thread can change (q.B.Bn keeps whether its task ran in one).
public final class U<T> {
  volatile T value;

  public U(T value, long key) {
    this.value = value;
  }
}
