package com.intellij.ide.codewithme.links;

/** The state keys of the subscription-tips model; the constants are reached by key. Its flags are the opaque predicates {@link SubscriptionTips} tests (normal path: 0). */
public final class StateKey {
  private StateKey() {
  }

  static int flowFlag() {
    return 0;
  }

  static int guardFlag() {
    return 0;
  }
}
