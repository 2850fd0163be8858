package com.intellij.ide.dialogs;

/** The modal frame the start-up flow shows before its main dialog when the flow asks for it; its content comes from the context. */
class ExitFrame extends com.intellij.openapi.ui.DialogWrapper {
  private final Context context;

  ExitFrame(long key, Context context) {
    super(true);
    this.context = context;
    init();
  }

  @Override
  protected javax.swing.JComponent createCenterPanel() {
    return new javax.swing.JPanel();
  }
}
