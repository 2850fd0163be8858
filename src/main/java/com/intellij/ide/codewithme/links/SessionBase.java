/*
 * Holds the component key, presenter, remote session and call state a session-card model is built
 * on, and keeps the listeners that follow the licence choice. Listeners come in through
 * registerChoiceListener and are told, in registration order, when start() runs, so only those
 * registered before start() hear the waiting state.
 */
package com.intellij.ide.codewithme.links;

/** The base of the session-card models: the component, presenter, remote session and call they belong to, and the listeners that follow the licence choice. Starting hands the waiting state to those listeners. */
public abstract class SessionBase implements ConsentContext {
  protected final com.intellij.ide.reporting.ComponentKey componentKey;
  protected final com.intellij.ide.dialogs.Presenter2 presenter;
  protected final com.intellij.ide.consent.RemoteSession session;
  protected final com.intellij.ide.dialogs.CallState callState;
  /**
   * Copy-on-write lists iterate over a snapshot, so a listener added while start() loops misses
   * that round instead of breaking the loop.
   */
  private final java.util.List<java.util.function.Consumer<LicenseEntry<com.intellij.ide.consent.OnboardingResult>>> choiceListeners =
    new java.util.concurrent.CopyOnWriteArrayList<>();

  protected SessionBase(com.intellij.ide.reporting.ComponentKey componentKey, char keyHigh, com.intellij.ide.dialogs.Presenter2 presenter,
                        com.intellij.ide.consent.RemoteSession session, short keyMid, int keyLow, com.intellij.ide.dialogs.CallState callState) {
    this.componentKey = componentKey;
    this.presenter = presenter;
    this.session = session;
    this.callState = callState;
  }

  @Override
  public void registerChoiceListener(Object owner, long key,
                                     java.util.function.Consumer<LicenseEntry<com.intellij.ide.consent.OnboardingResult>> listener) {
    // Only the listener is kept, so one added twice hears each choice twice.
    choiceListeners.add(listener);
  }

  public void start() {
    // The entry pairs the wait-for-input result with canContinue false, so listeners learn the
    // user cannot go on yet.
    LicenseEntry<com.intellij.ide.consent.OnboardingResult> choice =
      new LicenseEntry<>(com.intellij.ide.consent.OnboardingResult.INTERACTIVE_WAIT_FOR_USER_INPUT, false);
    for (java.util.function.Consumer<LicenseEntry<com.intellij.ide.consent.OnboardingResult>> listener : choiceListeners) {
      listener.accept(choice);
    }
  }
}
