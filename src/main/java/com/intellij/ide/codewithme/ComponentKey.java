package com.intellij.ide.codewithme;

/** The product component a session link is for. */
public class ComponentKey {
}
