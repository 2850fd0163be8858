package com.intellij.ide.agreement;

import java.util.Locale;

/** The user's settings the agreement update reads: the locale of the agreement text. */
final class UserSettings {
  private static final UserSettings INSTANCE = new UserSettings();

  static UserSettings getInstance() {
    return INSTANCE;
  }

  Locale getLocale() {
    return Locale.getDefault();
  }
}
