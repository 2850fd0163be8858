package com.intellij.ide.consent;

/** The key listener of the feedback field: Enter fires the field's action. */
class EnterKeyListener extends java.awt.event.KeyAdapter {
  private final ConsentPanel panel;
  private final com.intellij.ui.components.JBTextField input;

  EnterKeyListener(ConsentPanel panel, com.intellij.ui.components.JBTextField input) {
    this.panel = panel;
    this.input = input;
  }

  @Override
  public void keyPressed(java.awt.event.KeyEvent e) {
    if (e.getKeyCode() == java.awt.event.KeyEvent.VK_ENTER) input.postActionEvent();
  }
}
