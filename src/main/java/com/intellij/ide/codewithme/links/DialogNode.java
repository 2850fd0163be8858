package com.intellij.ide.codewithme.links;

/** A page of the licence dialog; its title heads the page. */
public class DialogNode {
  private final String title;

  public DialogNode(String title) {
    this.title = title;
  }

  public String getTitle() {
    return title;
  }
}
