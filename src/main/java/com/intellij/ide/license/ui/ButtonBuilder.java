package com.intellij.ide.license.ui;

/** The button row of the licence dialogs' south panel (built by key from the dialog's action host). */
public class ButtonBuilder extends javax.swing.JPanel {
}
