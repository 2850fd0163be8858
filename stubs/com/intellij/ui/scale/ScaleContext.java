// Stand-in for the IDE platform's ScaleContext: the scale of the current screen (1 here).
package com.intellij.ui.scale;

public final class ScaleContext {
  public static ScaleContext create() {
    return new ScaleContext();
  }
}
