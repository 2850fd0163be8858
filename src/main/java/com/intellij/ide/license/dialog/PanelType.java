package com.intellij.ide.license.dialog;

/** The kinds of licence-dialog page; the constant a page uses is reached by key. */
public enum PanelType {
}
