package com.intellij.ide.dialogs;

/** A clickable arrow icon that runs its action when clicked. */
class ExpandIconLabel extends javax.swing.JLabel {
  ExpandIconLabel(javax.swing.Icon icon, Runnable action) {
    super(icon);
    addMouseListener(new java.awt.event.MouseAdapter() {
      @Override
      public void mouseClicked(java.awt.event.MouseEvent e) {
        action.run();
      }
    });
  }
}
