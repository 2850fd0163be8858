package com.intellij.jba.assets;

/** An asset (download) of a product component. */
public class AssetDescriptor {
}
