package com.intellij.ide.dialogs;

/** What the start-up flow asks of its main dialog. */
interface DialogContract {
  void showDialog(long key);

  void setCancellable(long key, boolean cancellable);

  void setMessage(String message, char keyHigh, short keyMiddle, int keyLow);

  javax.swing.JButton getOkButton();
}
