package com.intellij.ide.dialogs;

/** Receives the result of the exit frame. */
public interface ResultReceiver {
}
