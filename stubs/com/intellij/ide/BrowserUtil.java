// Stand-in for the IDE platform's BrowserUtil: prints the address it would open (no browser is started).
package com.intellij.ide;

public final class BrowserUtil {
  private BrowserUtil() {
  }

  public static void browse(String url) {
    System.out.println("browse: " + url);
  }
}
