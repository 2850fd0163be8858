// Stand-in for the IDE platform's StringUtil: the string helpers the code calls.
package com.intellij.openapi.util.text;

public final class StringUtil {
  private StringUtil() {
  }

  public static boolean isEmptyOrSpaces(String s) {
    return s == null || s.trim().isEmpty();
  }

  public static boolean isEmpty(String s) {
    return s == null || s.isEmpty();
  }
}
