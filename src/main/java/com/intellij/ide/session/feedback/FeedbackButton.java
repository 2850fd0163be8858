package com.intellij.ide.session.feedback;

/** The feedback button of the consent screen's finish card. */
public class FeedbackButton extends javax.swing.JButton {
  private final com.intellij.ide.consent.RemoteSession session;

  public FeedbackButton(com.intellij.ide.consent.RemoteSession session) {
    this.session = session;
  }
}
