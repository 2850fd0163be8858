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

  // The host example's build: a release (not EAP) dated at the start of 2026.
  @Override
  public java.util.Calendar getMajorReleaseBuildDate() {
    java.util.Calendar date = java.util.Calendar.getInstance(java.util.TimeZone.getTimeZone("UTC"));
    date.clear();
    date.set(2026, java.util.Calendar.JANUARY, 1);
    return date;
  }

  @Override
  public boolean isEAP() {
    return false;
  }

  public java.time.ZonedDateTime getBuildTime() {
    return getMajorReleaseBuildDate().toInstant().atZone(java.time.ZoneOffset.UTC);
  }
}
