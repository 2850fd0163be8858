package com.intellij.ide.consent;

/** When a server session is done successfully, goes on as the proceed button does. */
class ServerListener implements RemoteProperty.Listener {
  private final ConsentPanel panel;

  ServerListener(ConsentPanel panel) {
    this.panel = panel;
  }

  @Override
  public void done(boolean success, String message) {
    if (success) panel.proceed();
  }
}
