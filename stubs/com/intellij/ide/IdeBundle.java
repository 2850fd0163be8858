// Stand-in for the IDE platform's IdeBundle: message look-up; with no bundle here, a message is its key and arguments.
package com.intellij.ide;

import java.util.Arrays;

public final class IdeBundle {
  private IdeBundle() {
  }

  public static String message(String key, Object... params) {
    return params.length == 0 ? key : key + " " + Arrays.toString(params);
  }
}
