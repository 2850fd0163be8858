package com.intellij.ide.q.B;

import com.intellij.ide.q.A.Bq;

// One action of a structured product notification: its name and value, as Bn reads them.
final class Q implements Bq {
  final String name;
  final String value;

  Q(String name, String value) {
    this.name = name;
    this.value = value;
  }
}
