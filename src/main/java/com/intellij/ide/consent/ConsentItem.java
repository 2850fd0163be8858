package com.intellij.ide.consent;

/** The consent check box of the consent screen's finish card; saving stores the user's choice. */
public class ConsentItem extends javax.swing.JCheckBox {
  private final com.intellij.ide.gdpr.Consent consent;

  public ConsentItem(com.intellij.ide.gdpr.Consent consent) {
    super(consent.getText(), consent.isAccepted());
    this.consent = consent;
    setOpaque(false);
  }

  /** The first consent the store holds, or null. */
  public static com.intellij.ide.gdpr.Consent findConsent() {
    java.util.List<com.intellij.ide.gdpr.Consent> consents = com.intellij.ide.gdpr.ConsentOptions.getInstance().getConsents(c -> true).getFirst();
    return consents.isEmpty() ? null : consents.get(0);
  }

  /** The address of the user agreement; the host example has none. */
  public static String fetchAgreementUrl() throws java.io.IOException {
    throw new java.io.IOException("no user agreement address");
  }

  public void save() {
    com.intellij.ide.gdpr.ConsentOptions.getInstance().setConsents(java.util.List.of(consent.derive(isSelected())));
  }
}
