package com.intellij.ide.codewithme.panels;

/** The presenter of the session-sharing cards (the licence dialogs' presenter as the cards see it). */
public class Presenter extends com.intellij.ide.dialogs.Presenter2 {
}
