package com.intellij.ide.session;

/** Hands a JSON document to a chain of handlers. */
public class HandlerChain implements JsonVisitor {
  private final long key;
  final JsonHandler[] handlers;
  final JsonHandler handler;

  public HandlerChain(long key, JsonHandler[] handlers, JsonHandler handler) {
    this.key = key;
    this.handlers = handlers;
    this.handler = handler;
  }
}
