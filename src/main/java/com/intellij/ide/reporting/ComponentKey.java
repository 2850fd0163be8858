package com.intellij.ide.reporting;

/** The product component a licence report is about. */
public class ComponentKey {
}
