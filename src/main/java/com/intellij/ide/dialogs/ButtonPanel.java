package com.intellij.ide.dialogs;

/** The panel of a model-driven dialog's south side that shows the choice buttons; the dialog shows or hides it. */
class ButtonPanel extends javax.swing.JPanel {
  private final com.intellij.ide.codewithme.links.DialogRoot model;

  ButtonPanel(long key, com.intellij.ide.codewithme.links.DialogRoot model) {
    super(new java.awt.FlowLayout(java.awt.FlowLayout.LEADING));
    this.model = model;
  }
}
