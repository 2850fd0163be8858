/*
 * Shows an error dialog whose centre is one label holding the message and icon, and whose south
 * panel holds one right-aligned button per option. Clicking the button at index i closes the
 * dialog with exit code i.
 */
package com.intellij.ide.dialogs;

/** A modal error message with one button per option; the exit code is the index of the option chosen. */
class ErrorDialog extends com.intellij.openapi.ui.DialogWrapper {
  private final String message;
  private final String[] options;
  private final int defaultOption;
  private final javax.swing.Icon icon;

  ErrorDialog(java.awt.Frame parent, long key, String message, String title, String[] options, int defaultOption, javax.swing.Icon icon) {
    super(true);
    this.message = message;
    this.options = options;
    this.defaultOption = defaultOption;
    this.icon = icon;
    setTitle(title);
    // init() must run after the fields are set, because it builds the centre and south panels from
    // them.
    init();
  }

  @Override
  protected javax.swing.JComponent createCenterPanel() {
    return new javax.swing.JLabel(message, icon, javax.swing.SwingConstants.LEADING);
  }

  @Override
  protected javax.swing.JComponent createSouthPanel() {
    javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.FlowLayout(java.awt.FlowLayout.RIGHT));
    for (int i = 0; i < options.length; i++) {
      // The index is copied into a per-iteration local so each lambda keeps its own value; with
      // options {"OK", "Cancel"} the buttons close with codes 0 and 1.
      int exitCode = i;
      javax.swing.JButton button = new javax.swing.JButton(options[i]);
      button.addActionListener(e -> close(exitCode));
      panel.add(button);
      // If defaultOption lies outside 0..options.length-1, no button is marked.
      if (i == defaultOption) button.setDefaultCapable(true);
    }
    return panel;
  }
}
