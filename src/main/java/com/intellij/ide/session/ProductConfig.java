package com.intellij.ide.session;

/** The product the host runs for (looked up by its lower-case product name). */
public class ProductConfig {
}
