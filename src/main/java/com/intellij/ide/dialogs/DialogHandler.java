package com.intellij.ide.dialogs;

/** Runs the start-up dialog flow for a context. */
public interface DialogHandler {
  void runExitFlow(Context context, long key);
}
