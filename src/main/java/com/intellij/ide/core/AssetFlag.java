package com.intellij.ide.core;

/** A flag on the product's assets, checked by key. */
public class AssetFlag {
}
