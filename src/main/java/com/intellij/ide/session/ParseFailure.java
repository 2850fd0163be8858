package com.intellij.ide.session;

/** A JSON document that can't be read. */
public class ParseFailure extends RuntimeException {
  public ParseFailure(String message) {
    super(message);
  }
}
