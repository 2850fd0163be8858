package com.intellij.ide.consent;

/** Closes a feedback dialog (as Cancel) when its window is closed. */
class WindowCloseListener extends java.awt.event.WindowAdapter {
  private final com.intellij.openapi.ui.DialogWrapper dialog;

  WindowCloseListener(com.intellij.openapi.ui.DialogWrapper dialog) {
    this.dialog = dialog;
  }

  @Override
  public void windowClosed(java.awt.event.WindowEvent e) {
    if (!dialog.isDisposed()) dialog.doCancelAction();
  }
}
