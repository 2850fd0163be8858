package com.intellij.ide.consent;

import com.intellij.ide.dialogs.ClientHandle;
import com.jetbrains.codeWithMe.crypto.Setting;
import com.jetbrains.partners.data.Partner;

import java.util.List;
import java.util.concurrent.CompletableFuture;

/**
 * The remote session a consent screen or session model talks to. The consent screen's calls have defaults for a
 * session that offers no partners (as {@link RemoteSessionImpl} does).
 */
public interface RemoteSession {
  /** Runs the listener when the session has loaded. */
  default void addListener(Runnable listener) {
  }

  default CompletableFuture<List<Partner>> fetchPartners() {
    return CompletableFuture.completedFuture(List.of());
  }

  default void selectPartner(Partner partner) {
  }

  CompletableFuture createFuture(long key);

  void applySetting(long key, Setting setting);

  void scheduleNotification(long key, boolean enabled, String message);

  void fireListeners(long key);

  OnboardingResult getOnboardingResult(long key);

  ClientHandle getClientHandle(long key);

  void registerListener(char keyHigh, SessionListener listener, short keyMiddle, int keyLow);

  void unregisterListener(SessionListener listener, long key);

  void subscribe(Listener listener, long key);

  void unsubscribe(Listener listener, long key);
}
