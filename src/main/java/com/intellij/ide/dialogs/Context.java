package com.intellij.ide.dialogs;

/** The context of the start-up dialog flow (the start-up presenter as the flow sees it); its items and messages are reached by key. */
public class Context extends StartupPresenter {
}
