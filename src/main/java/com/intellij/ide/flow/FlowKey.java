package com.intellij.ide.flow;

/**
 * A flag the protected code sets to choose between its paths.
 */
public final class FlowKey {
  private static int[] state;

  private FlowKey() {
  }

  public static void update(int[] value) {
    state = value;
  }
}
