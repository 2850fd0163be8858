package com.intellij.ide.session;

/** A named message of a licence-session check. */
public class Message {
  private final String name;

  public Message(String name) {
    this.name = name;
  }
}
