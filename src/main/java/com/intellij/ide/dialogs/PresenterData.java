package com.intellij.ide.dialogs;

/** The presenter of the confirmation dialog (the licence dialogs' presenter with its ready state, reached by key). */
public class PresenterData extends Presenter2 {
}
