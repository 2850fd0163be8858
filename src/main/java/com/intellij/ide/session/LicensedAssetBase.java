package com.intellij.ide.session;

import com.intellij.license.data.ProductLicenseAttributes;

/** Licence attributes that name their alias (language) and accessory asset (country). */
public abstract class LicensedAssetBase implements ProductLicenseAttributes {
  public abstract String getAlias();

  public abstract String getAccessoryAssetID();
}
