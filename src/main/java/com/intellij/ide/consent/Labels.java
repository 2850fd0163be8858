package com.intellij.ide.consent;

/** The opaque predicate of the feedback dialogs: null on the normal path. */
final class Labels {
  private Labels() {
  }

  static String[] getLabels() {
    return null;
  }
}
