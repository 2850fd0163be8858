package com.intellij.ide.consent;

import com.intellij.ide.session.Property2;

/** A property of a remote session with its notification state. */
public class RemoteProperty {
  private final long key;
  private final RemoteSessionImpl session;
  private final Property2 property;
  private final boolean enabled;
  private final String message;

  public RemoteProperty(char keyHigh, RemoteSessionImpl session, short keyMiddle, Property2 property, int keyLow, boolean enabled, String message) {
    this.key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    this.session = session;
    this.property = property;
    this.enabled = enabled;
    this.message = message;
  }
}
