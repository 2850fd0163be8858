package com.intellij.ide.codewithme.links;

/** A link of the invite panel that opens an outside page: caption, icon and the address it opens. */
public class ExternalLinkItem {
  private final String text;
  private final javax.swing.Icon icon;
  private final String url;

  public ExternalLinkItem(char keyHigh, short keyMid, String text, javax.swing.Icon icon, int keyLow, String url) {
    this.text = text;
    this.icon = icon;
    this.url = url;
  }

  public String getText() {
    return text;
  }

  public javax.swing.Icon getIcon() {
    return icon;
  }

  public String getUrl() {
    return url;
  }
}
