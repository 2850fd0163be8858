package com.intellij.ide.consent;

/** Repaints the consent screen when its presenter changes. */
class ViewBinder implements SessionWrapper.Listener {
  private final ConsentPanel panel;

  ViewBinder(ConsentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void changed(SessionWrapper wrapper) {
    panel.revalidate();
    panel.repaint();
  }
}
