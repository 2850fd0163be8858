package com.intellij.ide.session;

/** A question for a date of a licensed feature by name. */
public class DateRequest {
  private final long key;
  private final String name;

  public DateRequest(long key, String name) {
    this.key = key;
    this.name = name;
  }
}
