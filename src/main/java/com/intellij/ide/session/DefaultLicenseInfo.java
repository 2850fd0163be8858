package com.intellij.ide.session;

import com.intellij.ide.licensing.LicenseInfo;

/** The host's own licence source, for the product it runs. */
public class DefaultLicenseInfo extends LicenseInfo {
  private final ProductConfig config;
  private final long key;

  public DefaultLicenseInfo(ProductConfig config, long key) {
    this.config = config;
    this.key = key;
  }
}
