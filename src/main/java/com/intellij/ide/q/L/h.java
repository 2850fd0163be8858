package com.intellij.ide.q.L;

// The event sink a statistics session (B) opens and closes.
class h {
  final long key;
  final B owner;

  h(long key, B owner) {
    this.key = key;
    this.owner = owner;
  }
}
