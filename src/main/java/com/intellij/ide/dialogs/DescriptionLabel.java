package com.intellij.ide.dialogs;

/** A grey, wrapping description under a check box of the options card. */
public class DescriptionLabel extends javax.swing.JLabel {
  public DescriptionLabel(long key, com.intellij.ide.codewithme.links.DescriptionText text) {
    super("<html>" + text.getText() + "</html>");
    setForeground(com.intellij.util.ui.UIUtil.getLabelDisabledForeground());
    setFont(com.intellij.util.ui.JBUI.Fonts.smallFont());
  }
}
