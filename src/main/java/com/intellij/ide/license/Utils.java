package com.intellij.ide.license;

/** Text helpers of the licence dialogs. */
public final class Utils {
  private Utils() {
  }

  public static String message(long key, String bundleKey) {
    return com.intellij.ide.IdeBundle.message(bundleKey);
  }
}
