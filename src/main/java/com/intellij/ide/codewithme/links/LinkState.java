package com.intellij.ide.codewithme.links;

/** The request states of a session link; the constants are reached by key. Its two modes are the opaque predicates {@link ProxyModelBase} tests (normal path: primary non-zero, secondary 0). */
public final class LinkState {
  private LinkState() {
  }

  static int primaryMode() {
    return 1;
  }

  static int secondaryMode() {
    return 0;
  }
}
