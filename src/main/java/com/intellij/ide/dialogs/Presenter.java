package com.intellij.ide.dialogs;

/** The presenter of the licence dialogs' pages. */
public class Presenter {
}
