// Stand-in for the IDE platform's ApplicationNamesInfo: the product's names.
package com.intellij.openapi.application;

public final class ApplicationNamesInfo {
  private static final ApplicationNamesInfo INSTANCE = new ApplicationNamesInfo();

  public static ApplicationNamesInfo getInstance() {
    return INSTANCE;
  }

  public String getFullProductName() {
    return "IDE host example";
  }

  public String getLowercaseProductName() {
    return "ide host example";
  }
}
