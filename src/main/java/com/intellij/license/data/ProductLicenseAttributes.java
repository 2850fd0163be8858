package com.intellij.license.data;

/** The attributes of the licence a product runs under. */
public interface ProductLicenseAttributes {
}
