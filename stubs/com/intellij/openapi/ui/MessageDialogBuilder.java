// Stand-in for the IDE platform's MessageDialogBuilder: yes/no and custom-button questions shown with JOptionPane.
package com.intellij.openapi.ui;

import javax.swing.JOptionPane;
import java.awt.Component;

public abstract class MessageDialogBuilder {
  public static YesNo yesNo(String title, String message) {
    return new YesNo(title, message);
  }

  public static final class YesNo {
    private final String title;
    private final String message;
    private String yesText = "Yes";
    private String noText = "No";

    YesNo(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public YesNo yesText(String text) {
      yesText = text;
      return this;
    }

    public YesNo noText(String text) {
      noText = text;
      return this;
    }

    public boolean ask(Component parent) {
      String[] options = {yesText, noText};
      // Shown with a Swing JOptionPane in this stub rather than the platform's own message dialog.
      return JOptionPane.showOptionDialog(parent, message, title, JOptionPane.YES_NO_OPTION, JOptionPane.QUESTION_MESSAGE,
                                          null, options, options[0]) == 0;
    }
  }

  public static final class Message {
    private final String title;
    private final String message;
    private String[] buttons = {"OK"};

    public Message(String title, String message) {
      this.title = title;
      this.message = message;
    }

    public Message buttons(String... buttons) {
      this.buttons = buttons;
      return this;
    }

    /** Shows the question and returns the text of the button chosen, or null when the box is closed. */
    public String show(Object project, Component parent) {
      // The project argument is ignored in this stub, unlike the platform, which uses it to find
      // the dialog's parent window.
      int choice = JOptionPane.showOptionDialog(parent, message, title, JOptionPane.DEFAULT_OPTION, JOptionPane.QUESTION_MESSAGE,
                                                null, buttons, buttons[buttons.length - 1]);
      return choice < 0 ? null : buttons[choice];
    }
  }
}
