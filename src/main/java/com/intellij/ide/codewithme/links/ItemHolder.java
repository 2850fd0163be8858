package com.intellij.ide.codewithme.links;

/** A licence-dialog page that holds a list of items. */
public class ItemHolder extends DialogNode {
  public ItemHolder(String title) {
    super(title);
  }
}
