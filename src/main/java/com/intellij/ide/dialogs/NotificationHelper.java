package com.intellij.ide.dialogs;

/** The opaque predicate of the model-driven dialogs: a string that is non-null on the normal path. */
final class NotificationHelper {
  private static final String PENDING = "";

  private NotificationHelper() {
  }

  static String getPendingKey() {
    return PENDING;
  }

  static String pendingKey() {
    return PENDING;
  }
}
