package com.intellij.ide.consent;

/** The feedback dialog on a remote session: a text field for the user's feedback above the debug information sent with it. */
class SessionPanel extends com.intellij.openapi.ui.DialogWrapper {
  private final RemoteSession session;
  private final FeedbackTarget target;
  private final String debugInfo;
  private final javax.swing.JTextArea feedback = new javax.swing.JTextArea(8, 40);

  SessionPanel(RemoteSession session, FeedbackTarget target, String debugInfo, long key) {
    super(true);
    this.session = session;
    this.target = target;
    this.debugInfo = debugInfo;
    init();
  }

  String getFeedback() {
    return feedback.getText();
  }

  @Override
  protected javax.swing.JComponent createCenterPanel() {
    javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
    panel.add(new javax.swing.JScrollPane(feedback), java.awt.BorderLayout.CENTER);
    javax.swing.JTextArea info = new javax.swing.JTextArea(debugInfo);
    info.setEditable(false);
    panel.add(info, java.awt.BorderLayout.SOUTH);
    return panel;
  }
}
