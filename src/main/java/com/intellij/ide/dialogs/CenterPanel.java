package com.intellij.ide.dialogs;

/** The start-up dialog's centre panel over its presenter; disposed with the dialog. */
class CenterPanel extends javax.swing.JPanel implements com.intellij.openapi.Disposable {
  private final StartupPresenter presenter;
  private final StartupDialog dialog;

  CenterPanel(long key, StartupPresenter presenter, StartupDialog dialog) {
    super(new java.awt.BorderLayout());
    this.presenter = presenter;
    this.dialog = dialog;
  }

  @Override
  public void dispose() {
    removeAll();
  }
}
