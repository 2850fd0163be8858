package com.intellij.ide.session;

/** A question for a named value of a licence component. */
public class NamedValue {
  private final String name;

  public NamedValue(String name) {
    this.name = name;
  }
}
