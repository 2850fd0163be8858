/*
 * Enables the feedback field while the presenter runs. SessionWrapper.cancel marks itself finished
 * before calling changed, so each call disables the field.
 */
package com.intellij.ide.consent;

/** Enables the feedback field while the presenter is running. */
class FeedbackFieldEnabler implements SessionWrapper.Listener {
  private final ConsentPanel panel;
  private final com.intellij.ui.components.JBTextField input;

  FeedbackFieldEnabler(ConsentPanel panel, com.intellij.ui.components.JBTextField input) {
    this.panel = panel;
    this.input = input;
  }

  @Override
  public void changed(SessionWrapper wrapper) {
    input.setEnabled(!wrapper.doesConsentExist());
  }
}
