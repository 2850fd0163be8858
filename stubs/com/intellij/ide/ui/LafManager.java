// Stand-in for the IDE platform's LafManager: the current theme (a light one here).
package com.intellij.ide.ui;

import com.intellij.ide.ui.laf.UIThemeLookAndFeelInfo;

public final class LafManager {
  private static final LafManager INSTANCE = new LafManager();

  public static LafManager getInstance() {
    return INSTANCE;
  }

  public UIThemeLookAndFeelInfo getCurrentUIThemeLookAndFeel() {
    return new UIThemeLookAndFeelInfo(false);
  }
}
