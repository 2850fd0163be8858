package com.intellij.ide.codewithme.panels;

/** An entry of the invite panel's links: a primary and a secondary text. */
public class LinkEntry {
  private final String primaryText;
  private final String secondaryText;

  public LinkEntry(String primaryText, String secondaryText) {
    this.primaryText = primaryText;
    this.secondaryText = secondaryText;
  }

  public String getPrimaryText() {
    return primaryText;
  }

  public String getSecondaryText() {
    return secondaryText;
  }
}
