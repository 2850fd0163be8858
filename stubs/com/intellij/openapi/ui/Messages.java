// Stand-in for the IDE platform's Messages: modal message boxes shown with JOptionPane.
package com.intellij.openapi.ui;

import javax.swing.Icon;
import javax.swing.JOptionPane;
import javax.swing.UIManager;
import java.awt.Component;

public final class Messages {
  private Messages() {
  }

  public static Icon getErrorIcon() {
    return UIManager.getIcon("OptionPane.errorIcon");
  }

  public static void showMessageDialog(Component parent, String message, String title, Icon icon) {
    // With a null icon, JOptionPane shows its error icon here; the platform shows no icon then.
    JOptionPane.showMessageDialog(parent, message, title, JOptionPane.ERROR_MESSAGE, icon);
  }

  public static int showDialog(Component parent, String message, String title, String[] options, int defaultOption, Icon icon) {
    return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.ERROR_MESSAGE, icon,
                                        options, options.length > defaultOption ? options[defaultOption] : null);
  }
}
