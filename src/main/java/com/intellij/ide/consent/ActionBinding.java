package com.intellij.ide.consent;

/** Shows the cancel link while the presenter is running. */
class ActionBinding implements SessionWrapper.Listener {
  private final ConsentPanel panel;
  private final javax.swing.JComponent link;

  ActionBinding(ConsentPanel panel, javax.swing.JComponent link) {
    this.panel = panel;
    this.link = link;
  }

  @Override
  public void changed(SessionWrapper wrapper) {
    link.setVisible(!wrapper.doesConsentExist());
  }
}
