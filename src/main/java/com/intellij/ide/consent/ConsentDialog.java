package com.intellij.ide.consent;

/** The EAP feedback consent dialog: the message and the consent check box; OK stores the choice. */
class ConsentDialog extends com.intellij.openapi.ui.DialogWrapper {
  private final String message;
  private final ConsentItem item;

  ConsentDialog(String message, long key, com.intellij.ide.gdpr.Consent consent) {
    super(true);
    this.message = message;
    this.item = new ConsentItem(consent);
    init();
  }

  @Override
  protected javax.swing.JComponent createCenterPanel() {
    javax.swing.JPanel panel = new javax.swing.JPanel(new java.awt.BorderLayout());
    panel.add(new javax.swing.JLabel(message), java.awt.BorderLayout.NORTH);
    panel.add(item, java.awt.BorderLayout.CENTER);
    return panel;
  }

  @Override
  protected void doOKAction() {
    item.save();
    super.doOKAction();
  }
}
