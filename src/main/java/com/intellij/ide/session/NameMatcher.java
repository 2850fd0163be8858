package com.intellij.ide.session;

/** Matches a licence entry by name. */
public class NameMatcher {
  private final String name;

  public NameMatcher(String name) {
    this.name = name;
  }
}
