// Stand-in for the IDE platform's UIThemeLookAndFeelInfo: a theme and whether it is dark.
package com.intellij.ide.ui.laf;

public class UIThemeLookAndFeelInfo {
  private final boolean dark;

  public UIThemeLookAndFeelInfo(boolean dark) {
    this.dark = dark;
  }

  public boolean isDark() {
    return dark;
  }
}
