package com.intellij.ide.reporting.model;

/** A state-store query: the date limit of this component's state. */
public class ExpiryQuery {
  private final String name;

  public ExpiryQuery(long key, String name) {
    this.name = name;
  }

  public String getName() {
    return name;
  }
}
