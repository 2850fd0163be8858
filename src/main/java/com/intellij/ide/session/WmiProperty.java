package com.intellij.ide.session;

/** The properties of the WMI query for the machine's identifiers (the constants are read by key). */
public enum WmiProperty {
}
