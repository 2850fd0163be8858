package com.intellij.ide.consent;

/** A partner's icon button on the consent screen. */
class IconButton extends javax.swing.JButton {
  private final ConsentPanel panel;

  IconButton(ConsentPanel panel) {
    this.panel = panel;
    setBorderPainted(false);
  }
}
