/*
 * Builds the consent screen's buttons: each call makes a new JButton with the given text and its
 * action listener attached.
 */
package com.intellij.ide.consent;

/** Buttons of the consent screen. */
final class UiHelper {
  private UiHelper() {
  }

  static javax.swing.JButton button(String text, java.awt.event.ActionListener listener) {
    javax.swing.JButton button = new javax.swing.JButton(text);
    button.addActionListener(listener);
    return button;
  }
}
