package com.intellij.ide.dialogs;

/** A modal notice with one message, shown before the start-up dialog. */
class NoticeDialog extends com.intellij.openapi.ui.DialogWrapper {
  private final String message;

  NoticeDialog(long key, String message) {
    super(true);
    this.message = message;
    init();
  }

  @Override
  protected javax.swing.JComponent createCenterPanel() {
    return new javax.swing.JLabel(message);
  }
}
