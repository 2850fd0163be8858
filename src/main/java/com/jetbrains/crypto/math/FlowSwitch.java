package com.jetbrains.crypto.math;

/**
 * A flag the protected code sets and tests to choose between its paths: off on the path the code means to take.
 */
final class FlowSwitch {
  private static boolean alternate;

  private FlowSwitch() {
  }

  static boolean isAlternate() {
    return alternate;
  }

  static boolean isPrimary() {
    return !alternate;
  }

  static void update(boolean value) {
    alternate = value;
  }
}
