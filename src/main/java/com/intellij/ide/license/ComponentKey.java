package com.intellij.ide.license;

/** The product component a licence entry is for. */
public class ComponentKey {
}
