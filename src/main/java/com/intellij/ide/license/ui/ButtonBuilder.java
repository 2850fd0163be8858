package com.intellij.ide.license.ui;

/** Builds the button row of the licence dialogs' south panel. */
public class ButtonBuilder {
}
