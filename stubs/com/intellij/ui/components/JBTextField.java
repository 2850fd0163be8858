// Stand-in for the IDE platform's JBTextField: a plain JTextField.
package com.intellij.ui.components;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
  private final com.intellij.util.ui.StatusText emptyText = new com.intellij.util.ui.StatusText();

  public JBTextField() {
  }

  /** The text shown while the field is empty. */
  public com.intellij.util.ui.StatusText getEmptyText() {
    return emptyText;
  }
}
