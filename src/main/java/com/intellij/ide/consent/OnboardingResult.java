package com.intellij.ide.consent;

/** The outcome of the onboarding choice. */
public enum OnboardingResult {
  INTERACTIVE_NO_CHOICE_SELECTED,
  INTERACTIVE_WAIT_FOR_USER_INPUT;

  private static final String[] FLAGS = new String[0];

  /** The opaque predicate of the remote session: an array that is non-null on the normal path. */
  public static String[] getFlags() {
    return FLAGS;
  }
}
