package com.intellij.ide.license.ui;

/** The kinds of licence-dialog panel a {@link BasePanel} can be. */
public enum PanelKind {
  ACTION_BUTTONS
}
