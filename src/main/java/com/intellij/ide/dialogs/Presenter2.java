package com.intellij.ide.dialogs;

/** The presenter of the licence dialogs: the owner lookups and texts the models read (reached by key). */
public class Presenter2 {
}
