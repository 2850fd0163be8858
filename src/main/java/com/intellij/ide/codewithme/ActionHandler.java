package com.intellij.ide.codewithme;

import com.intellij.ide.reporting.ComponentKey;
import com.intellij.ide.session.ProductConfig;
import com.intellij.ide.shared.ChannelInfo;
import com.intellij.license.data.ProductLicenseAttributes;

/** The handler of a component's actions; it hands the asset of the component and the licence attributes it runs under. */
public class ActionHandler {
  private final Object owner;
  private final ChannelInfo channel;
  private final boolean shared;
  private final boolean active;
  private final long key;
  private ProductLicenseAttributes attributes;

  public ActionHandler() {
    this(null, null, false, false, 0L);
  }

  public ActionHandler(ProductConfig config, char keyHigh, short keyMid, int keyLow) {
    this(config, null, false, false, pack(keyHigh, keyMid, keyLow));
  }

  public ActionHandler(ComponentKey component, char keyHigh, short keyMid, int keyLow) {
    this(component, null, false, false, pack(keyHigh, keyMid, keyLow));
  }

  public ActionHandler(ComponentKey component, ChannelInfo channel, boolean shared, char keyHigh, boolean active, short keyMid, int keyLow) {
    this(component, channel, shared, active, pack(keyHigh, keyMid, keyLow));
  }

  private ActionHandler(Object owner, ChannelInfo channel, boolean shared, boolean active, long key) {
    this.owner = owner;
    this.channel = channel;
    this.shared = shared;
    this.active = active;
    this.key = key;
  }

  private static long pack(char keyHigh, short keyMid, int keyLow) {
    return (long) keyHigh << 48 | (long) keyMid << 48 >>> 16 | (long) keyLow << 32 >>> 32;
  }

  /** The licence attributes the component runs under; none until a licence is obtained. */
  public ProductLicenseAttributes ServerAgent() {
    return attributes;
  }
}
