package com.intellij.ide.session;

/** A licence name to be split into its parts. */
public class ParsedName {
  private final String source;

  public ParsedName(String source) {
    this.source = source;
  }
}
