package com.intellij.ide.consent;

/** Hides the loader row once the session is done. */
class VisibilityHandler implements RemoteProperty.Listener {
  private final ConsentPanel panel;
  private final javax.swing.JComponent box;

  VisibilityHandler(ConsentPanel panel, javax.swing.JComponent box) {
    this.panel = panel;
    this.box = box;
  }

  @Override
  public void done(boolean success, String message) {
    box.setVisible(false);
  }
}
