package com.intellij.ide.consent;

/** The running consent session: stopping it ends the session. */
final class SessionManager {
  private static final SessionManager INSTANCE = new SessionManager();
  private volatile boolean stopped;

  static SessionManager getInstance() {
    return INSTANCE;
  }

  void stop() {
    stopped = true;
  }

  boolean isStopped() {
    return stopped;
  }
}
