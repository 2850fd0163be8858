/*
 * Enables the submit button while the presenter runs. SessionWrapper marks itself finished before
 * telling its listeners, so each call disables it.
 */
package com.intellij.ide.consent;

/** Enables the feedback form's submit button while the presenter is running. */
class SubmitListener implements SessionWrapper.Listener {
  private final ConsentPanel panel;
  private final javax.swing.JEditorPane caption;
  private final com.intellij.ui.components.JBTextField input;
  private final javax.swing.JButton submit;

  SubmitListener(ConsentPanel panel, javax.swing.JEditorPane caption, com.intellij.ui.components.JBTextField input, javax.swing.JButton submit) {
    this.panel = panel;
    this.caption = caption;
    this.input = input;
    this.submit = submit;
  }

  @Override
  public void changed(SessionWrapper wrapper) {
    // doesConsentExist is true after cancel, so the button greys out and no further feedback can
    // be submitted.
    submit.setEnabled(!wrapper.doesConsentExist());
  }
}
