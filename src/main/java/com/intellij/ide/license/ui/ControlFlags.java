package com.intellij.ide.license.ui;

/** The opaque predicate the options card tests (normal path: non-zero). */
final class ControlFlags {
  private ControlFlags() {
  }

  static int current() {
    return 1;
  }
}
