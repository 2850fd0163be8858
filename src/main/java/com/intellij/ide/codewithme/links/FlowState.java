package com.intellij.ide.codewithme.links;

/** The opaque predicate {@link RemoteSessionController} tests (normal path: non-zero). */
final class FlowState {
  private FlowState() {
  }

  static int current() {
    return 1;
  }
}
