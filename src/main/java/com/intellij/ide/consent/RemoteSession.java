package com.intellij.ide.consent;

import com.intellij.ide.dialogs.ClientHandle;
import com.jetbrains.codeWithMe.crypto.Setting;

import java.util.concurrent.CompletableFuture;

/** The remote session a consent screen or session model talks to. */
public interface RemoteSession {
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
