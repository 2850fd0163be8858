// Stand-in for the IDE platform's ApplicationInfoImpl: this build has no subscription form and no subscription tips.
package com.intellij.openapi.application.impl;

import com.intellij.openapi.application.ex.ApplicationInfoEx;

public class ApplicationInfoImpl extends ApplicationInfoEx {
  private static final ApplicationInfoImpl SHADOW = new ApplicationInfoImpl();

  public static ApplicationInfoImpl getShadowInstance() {
    return SHADOW;
  }

  @Override
  public String getFullVersion() {
    return "1.0-SNAPSHOT";
  }

  public String getVersionName() {
    return "IDE host example";
  }

  @Override
  public String getSubscriptionFormId() {
    return null;
  }

  @Override
  public boolean areSubscriptionTipsAvailable() {
    return false;
  }
}
