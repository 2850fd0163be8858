package com.intellij.ide.consent;

/** The presenter of a consent session: its listeners hear when it changes (is cancelled). */
public class SessionWrapper extends RemoteBase {
  public interface Listener {
    void changed(SessionWrapper wrapper);
  }

  private final RemoteSession session;
  private final java.util.List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();

  public SessionWrapper(RemoteSession session) {
    this.session = session;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  @Override
  public void cancel() {
    super.cancel();
    for (Listener listener : listeners) listener.changed(this);
  }
}
