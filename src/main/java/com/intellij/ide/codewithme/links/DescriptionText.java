package com.intellij.ide.codewithme.links;

/** A description shown under a check box of the options card. */
public class DescriptionText {
  private final String text;

  public DescriptionText(String text) {
    this.text = text;
  }

  public String getText() {
    return text;
  }
}
