package com.intellij.ide.session;

/** A value read from a licence, with the key its visitors are called with. */
public class ComponentData {
  private final Object value;
  private final long key;

  public ComponentData(Object value, long key) {
    this.value = value;
    this.key = key;
  }
}
