package com.intellij.ide.dialogs;

/** The opaque predicates of the dialogs: a string that is non-null on the normal path. */
final class Environment {
  private static final String TOKEN = "";

  private Environment() {
  }

  static String token() {
    return TOKEN;
  }

  static String marker() {
    return TOKEN;
  }
}
