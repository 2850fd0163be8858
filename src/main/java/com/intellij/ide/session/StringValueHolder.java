package com.intellij.ide.session;

/** Wraps a JSON handler to set one string field to a new value. */
public class StringValueHolder implements JsonVisitor {
  private final long key;
  final String newValue;
  final JsonHandler handler;

  public StringValueHolder(long key, String newValue, JsonHandler handler) {
    this.key = key;
    this.newValue = newValue;
    this.handler = handler;
  }
}
