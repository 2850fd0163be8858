// Stand-in for the IDE platform's JBTextField: a plain JTextField.
package com.intellij.ui.components;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
  public JBTextField() {
  }
}
