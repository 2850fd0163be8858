package com.intellij.ide.dialogs;

/** The presenter behind the start-up dialog's centre panel. */
public class StartupPresenter extends Presenter2 {
}
