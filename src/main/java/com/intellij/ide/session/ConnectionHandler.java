package com.intellij.ide.session;

import com.intellij.ide.licensing.LicenseInfo;
import com.intellij.ide.reporting.ComponentKey;

/** The licence source of a licensing client: the licence server at a host, asked up to a number of attempts. */
public class ConnectionHandler extends LicenseInfo {
  private final ComponentKey context;
  private final long key;
  private final String host;
  private final int attempts;

  public ConnectionHandler(ComponentKey context, long key, String host, int attempts) {
    this.context = context;
    this.key = key;
    this.host = host;
    this.attempts = attempts;
  }
}
