package com.intellij.ide.core;

import com.intellij.ide.codewithme.ActionHandler;

/** A flag on the product's assets, checked by key; the application's instance hands the current client info. */
public class AssetFlag {
  private static final AssetFlag INSTANCE = new AssetFlag();

  private final ActionHandler info = new ActionHandler();

  public static AssetFlag getInstance() {
    return INSTANCE;
  }

  public ActionHandler setInfo() {
    return info;
  }
}
