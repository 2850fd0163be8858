/*
 * Repaints the feedback field on every insert, removal or attribute change of its document, so its
 * painting follows each edit.
 */
package com.intellij.ide.consent;

/** Repaints the feedback field as its text changes. */
class FieldWatcher implements javax.swing.event.DocumentListener {
  private final ConsentPanel panel;
  private final com.intellij.ui.components.JBTextField input;

  FieldWatcher(ConsentPanel panel, com.intellij.ui.components.JBTextField input) {
    this.panel = panel;
    this.input = input;
  }

  @Override
  public void insertUpdate(javax.swing.event.DocumentEvent e) {
    input.repaint();
  }

  @Override
  public void removeUpdate(javax.swing.event.DocumentEvent e) {
    input.repaint();
  }

  /**
   * Plain-text documents do not fire attribute changes, but this event is handled the same way for
   * styled ones.
   */
  @Override
  public void changedUpdate(javax.swing.event.DocumentEvent e) {
    input.repaint();
  }
}
