package com.intellij.ide.session;

import com.intellij.ide.core.AssetFlag;

/** The opaque predicate of the shared sessions: an array that is non-null on the normal path. */
final class FlagRegistry {
  private static final AssetFlag[] FLAGS = new AssetFlag[0];

  static AssetFlag[] flags() {
    return FLAGS;
  }
}
