// Stand-in for the IDE platform's DarculaCheckBoxUI: the dark check-box UI and where it places the text.
package com.intellij.ide.ui.laf.darcula.ui;

import javax.swing.JCheckBox;
import javax.swing.plaf.basic.BasicCheckBoxUI;
import java.awt.Rectangle;

public class DarculaCheckBoxUI extends BasicCheckBoxUI {
  public Rectangle getTextRect(JCheckBox checkBox) {
    return new Rectangle(getDefaultIcon().getIconWidth() + checkBox.getIconTextGap(), 0, 0, 0);
  }
}
