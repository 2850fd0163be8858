package com.intellij.ide.session;

import java.util.Date;

/** A question for a licensed feature: its name and the licence's dates. */
public class FeatureRequest {
  private final long key;
  private final String name;
  private final Date start;
  private final Date end;
  private final Object option;

  public FeatureRequest(long key, String name, Date start, Date end, Object option) {
    this.key = key;
    this.name = name;
    this.start = start;
    this.end = end;
    this.option = option;
  }
}
