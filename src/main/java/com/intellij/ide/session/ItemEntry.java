/*
 * Holds a licensing client, a licensed project and its remote session, with three key parts packed
 * into one long.
 */
package com.intellij.ide.session;

import com.intellij.ide.session2.LicensedProject;
import com.intellij.ide.session2.RemoteSession;

/** A licensed project of a licensing client together with its session. */
public class ItemEntry {
  private final RemoteLicenseClient client;
  private final long key;
  private final LicensedProject project;
  private final RemoteSession session;

  public ItemEntry(RemoteLicenseClient client, char keyHigh, short keyMid, LicensedProject project, RemoteSession session, int keyLow) {
    this.client = client;
    // The shifts strip sign extension so each part stays in its own bits: high in 48–63, middle in
    // 32–47, low in 0–31; for example 1, -1, -1 gives 0x0001FFFFFFFFFFFF.
    this.key = (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    this.project = project;
    this.session = session;
  }
}
