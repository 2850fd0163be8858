package com.intellij.ide.startup;

/** The product component the start-up dialog makes a handle for. */
public class ComponentKey {
}
