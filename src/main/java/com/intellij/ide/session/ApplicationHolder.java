package com.intellij.ide.session;

import com.intellij.ide.core.AssetFlag;

/** The holder of a host's application session; its static arrays are the opaque predicates (non-null on the normal path). */
public class ApplicationHolder {
  private static final CodeWithMeHost[] HOSTS = new CodeWithMeHost[0];
  private static final AssetFlag[] FLAGS = new AssetFlag[0];
  private static final FlowMarker[] MARKERS = new FlowMarker[0];

  public static CodeWithMeHost[] getHosts() {
    return HOSTS;
  }

  public static AssetFlag[] getFlags() {
    return FLAGS;
  }

  public static AssetFlag[] loadFlags() {
    return FLAGS;
  }

  public static FlowMarker[] flowMarkers() {
    return MARKERS;
  }
}
