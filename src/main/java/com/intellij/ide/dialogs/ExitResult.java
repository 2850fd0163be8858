package com.intellij.ide.dialogs;

/** The result the exit frame hands on. */
public class ExitResult {
}
