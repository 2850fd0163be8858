package com.intellij.ide.dialogs;

/** Called on the event thread with the result of a licensing task. */
public interface ApplicationCallback {
  void accept(Object result);
}
