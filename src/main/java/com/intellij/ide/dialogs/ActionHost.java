package com.intellij.ide.dialogs;

/** The host of a dialog's south-side actions (its close task is registered by key). */
public class ActionHost {
}
