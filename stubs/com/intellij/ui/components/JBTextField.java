// Stand-in for the IDE platform's JBTextField: a plain JTextField.
package com.intellij.ui.components;

import javax.swing.JTextField;

public class JBTextField extends JTextField {
  private final StatusText emptyText = new StatusText();

  public JBTextField() {
  }

  /** The text shown while the field is empty. */
  public StatusText getEmptyText() {
    return emptyText;
  }

  public static final class StatusText {
    private String text = "";

    public StatusText setText(String text) {
      this.text = text;
      return this;
    }

    public String getText() {
      return text;
    }
  }
}
