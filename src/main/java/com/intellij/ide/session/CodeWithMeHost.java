package com.intellij.ide.session;

import com.intellij.ide.codewithme.ActionHandler;
import com.intellij.ide.licensing.LicenseInfo;
import com.intellij.ide.reporting.ErrorHandler;

import kotlinx.coroutines.Deferred;

/** The host side of shared sessions as the rest of the plug-in sees it: its sessions, licence source and client info. */
public abstract class CodeWithMeHost {
  public abstract Iterable getSessions(char keyHigh, short keyMid, int keyLow);

  public abstract boolean isAvailable(long key);

  public abstract void onSessionStart(String linkID, String exitCode, long lifetime, Listener callback);

  public abstract void setCallback(char keyHigh, short keyMid, int keyLow, Callback callback);

  public abstract ErrorHandler createSession(long key);

  public abstract ActionHandler findClientInfo(long key);

  public abstract String getProductName(long key);

  public abstract LicenseInfo getTarget(long key);

  public abstract Deferred collectAsync(long key);
}
