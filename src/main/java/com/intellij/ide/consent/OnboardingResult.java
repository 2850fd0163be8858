package com.intellij.ide.consent;

/** The outcome of the onboarding choice. */
public enum OnboardingResult {
  INTERACTIVE_NO_CHOICE_SELECTED,
  INTERACTIVE_WAIT_FOR_USER_INPUT
}
