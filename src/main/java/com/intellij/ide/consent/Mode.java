package com.intellij.ide.consent;

/** How the consent screen is opened: creating a session (no consent to confirm) or joining a server. */
public enum Mode {
  CREATE,
  SERVER;

  public String getTitle(String title) {
    return title;
  }

  /** The card shown first: the finish card once the session is done, else the form. */
  public String getInitialCard(RemoteProperty model) {
    return model.getState() == State.Finish ? State.Finish.name() : State.Operate.name();
  }
}
