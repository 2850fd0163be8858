package com.intellij.ide.consent;

/** Repaints the consent screen when the remote session has loaded. */
class LoaderSession implements Runnable {
  private final ConsentPanel panel;

  LoaderSession(ConsentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void run() {
    panel.revalidate();
    panel.repaint();
  }
}
