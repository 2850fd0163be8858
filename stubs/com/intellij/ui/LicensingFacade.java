// Stand-in for the IDE platform's LicensingFacade: the licence the IDE runs under. The host example has none.
package com.intellij.ui;

public class LicensingFacade {
  public static LicensingFacade getInstance() {
    return null;
  }
}
