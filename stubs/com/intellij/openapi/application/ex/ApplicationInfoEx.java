// Stand-in for the IDE platform's ApplicationInfoEx: build information with the subscription-form settings.
package com.intellij.openapi.application.ex;

import com.intellij.openapi.application.ApplicationInfo;

public abstract class ApplicationInfoEx extends ApplicationInfo {
  public abstract String getSubscriptionFormId();

  public abstract boolean areSubscriptionTipsAvailable();

  public abstract java.util.Calendar getMajorReleaseBuildDate();

  public abstract boolean isEAP();
}
