package com.intellij.ide.reporting.model;

/** A state-store query: was this component's state stored at this date? */
public class DateQuery {
  private final String name;
  private final java.util.Date date;

  public DateQuery(String name, java.util.Date date, long key) {
    this.name = name;
    this.date = date;
  }

  public String getName() {
    return name;
  }

  public java.util.Date getDate() {
    return date;
  }
}
