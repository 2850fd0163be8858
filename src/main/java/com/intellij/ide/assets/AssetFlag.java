package com.intellij.ide.assets;

/**
 * A flag the protected code sets and tests to choose between its paths: unset (null) on the path the code means to take.
 */
public final class AssetFlag {
  private static int[] current;

  private AssetFlag() {
  }

  public static int[] current() {
    return current;
  }

  public static void store(int[] value) {
    current = value;
  }
}
