package com.intellij.ide.consent;

/** The model of a consent session: its state, the feedback sent, and the listeners told when it is done. */
public class RemoteProperty extends RemoteBase {
  public interface Listener {
    void done(boolean success, String message);
  }

  private final RemoteSession session;
  private final java.util.List<Listener> listeners = new java.util.concurrent.CopyOnWriteArrayList<>();
  private final java.util.List<java.util.function.Consumer<State>> stateListeners = new java.util.concurrent.CopyOnWriteArrayList<>();
  private volatile State state = State.Operate;
  private volatile String feedback;

  private long key;
  private com.intellij.ide.session.Property2 property;
  private boolean enabled;
  private String message;

  public RemoteProperty(RemoteSession session) {
    this.session = session;
  }

  /** The model of a session's notification property: whether it is enabled and its message. */
  public RemoteProperty(char keyHigh, RemoteSession session, short keyMiddle, com.intellij.ide.session.Property2 property, int keyLow,
                        boolean enabled, String message) {
    this(session);
    this.key = (long) keyHigh << 48 | (long) keyMiddle << 48 >>> 16 | (long) keyLow << 32 >>> 32;
    this.property = property;
    this.enabled = enabled;
    this.message = message;
  }

  public State getState() {
    return state;
  }

  public String getFeedback() {
    return feedback;
  }

  public void addListener(Listener listener) {
    listeners.add(listener);
  }

  public void addStateListener(java.util.function.Consumer<State> listener) {
    stateListeners.add(listener);
  }

  public void sendFeedback(String text) {
    feedback = text;
    fireDone(true, null);
  }

  /** Ends the session: success leads to the finish state, else to failure. */
  public void fireDone(boolean success, String message) {
    super.cancel();
    state = success ? State.Finish : State.Failure;
    for (java.util.function.Consumer<State> listener : stateListeners) listener.accept(state);
    for (Listener listener : listeners) listener.done(success, message);
  }

  @Override
  public void cancel() {
    fireDone(false, null);
  }
}
