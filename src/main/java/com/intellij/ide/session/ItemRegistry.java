package com.intellij.ide.session;

/** The registry of a session's items. */
public class ItemRegistry {
}
