package com.jetbrains.codeWithMe.crypto;

/**
 * Flags tested by the crypto helpers: set (non-null) on the path the code means to take.
 */
final class Config {
  private static final String flag = "";
  private static final String token = "";

  private Config() {
  }

  static String getFlag() {
    return flag;
  }

  static String token() {
    return token;
  }
}
