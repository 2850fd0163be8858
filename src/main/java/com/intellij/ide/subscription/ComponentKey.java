package com.intellij.ide.subscription;

/** The product component the subscription-tips opt-in is for. */
public class ComponentKey {
}
