package com.intellij.ide.assets;

/** An entry of a product's assets (its descriptor and component are read by key). */
public class AssetEntry {
}
