// Stand-in for the IDE platform's OnboardingBackgroundImageProvider: there is no onboarding background image here.
package com.intellij.openapi.ui;

import java.awt.Image;

public class OnboardingBackgroundImageProvider {
  private static final OnboardingBackgroundImageProvider INSTANCE = new OnboardingBackgroundImageProvider();

  public static OnboardingBackgroundImageProvider getInstance() {
    return INSTANCE;
  }

  public Image getImage(boolean dark) {
    return null;
  }

  public void setBackgroundImageToDialog(DialogWrapper dialog, Image image) {
  }
}
