package com.intellij.ide.codewithme.links;

/** One opt-in entry of the subscription-tips model: an id and its text. */
public class SettingItem {
  private final String id;
  private final String text;

  public SettingItem(String id, String text) {
    this.id = id;
    this.text = text;
  }

  public String getId() {
    return id;
  }

  public String getText() {
    return text;
  }
}
