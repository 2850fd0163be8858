package com.intellij.ide.dialogs;

/** The proxy through which a session model talks to the remote session for one component. */
public class RemoteServiceProxy {
  private final com.intellij.ide.consent.RemoteSession session;
  private final Presenter2 presenter;
  private final com.intellij.ide.reporting.ComponentKey componentKey;

  public RemoteServiceProxy(char keyHigh, short keyMid, com.intellij.ide.consent.RemoteSession session, int keyLow,
                            Presenter2 presenter, com.intellij.ide.reporting.ComponentKey componentKey) {
    this.session = session;
    this.presenter = presenter;
    this.componentKey = componentKey;
  }
}
