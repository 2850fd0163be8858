package com.intellij.ide.session;

/** The licence data the rest of the product reads. */
public interface LicenseData {
}
