package com.intellij.ide.session2;

/** The licensing endpoint a client talks to; its UI callbacks see it as their {@link com.intellij.ide.dialogs.ErrorContext}. */
public class Endpoint extends com.intellij.ide.dialogs.ErrorContext {
  public Endpoint(String address, long key) {
    super(address, key);
  }

  /** The opaque predicates of the licensed sessions: 0 on the normal path. */
  public static int isActive() {
    return 0;
  }

  public static int state() {
    return 0;
  }
}
