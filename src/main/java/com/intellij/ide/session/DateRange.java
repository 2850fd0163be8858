package com.intellij.ide.session;

/** A question for a named date range of a licence component. */
public class DateRange {
  private final long key;
  private final String name;

  public DateRange(long key, String name) {
    this.key = key;
    this.name = name;
  }
}
