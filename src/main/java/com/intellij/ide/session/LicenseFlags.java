package com.intellij.ide.session;

import com.intellij.ide.codewithme.ActionHandler;
import com.intellij.ide.core.AssetFlag;
import com.intellij.ide.licensing.LicenseInfo;
import com.intellij.ide.reporting.ErrorHandler;

import java.util.function.Supplier;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;
import kotlinx.coroutines.Deferred;

/**
 * The base of a licensing client: the licence known so far, its source, settings and error handler.
 * Its static arrays are the opaque predicates of the licensing classes (non-null on the normal path).
 */
public abstract class LicenseFlags {
  private static final AssetFlag[] FLAGS = new AssetFlag[0];

  private final Supplier<?> license;
  private final long key;
  private volatile boolean disposed;

  protected LicenseFlags(Supplier<?> license, long key) {
    this.license = license;
    this.key = key;
  }

  public static AssetFlag[] getFlags() {
    return FLAGS;
  }

  public static AssetFlag[] getAssetFlags() {
    return FLAGS;
  }

  public static AssetFlag[] currentFlags() {
    return FLAGS;
  }

  protected abstract boolean isStarted(long seed);

  public abstract ErrorHandler getSession(long seed);

  public abstract ActionHandler getSettings(long seed);

  public abstract String getName(long seed);

  public abstract LicenseInfo getLicenseInfo(long seed);

  protected abstract boolean isOffline(long seed);

  public abstract void handleMessage(char keyHigh, short keyMiddle, int keyLow, Callback callback);

  protected abstract void notifyInactive(long seed);

  protected abstract void notifyActive(long seed);

  /** The licence known so far (none once disposed). */
  public Deferred fetchLicenseAsync(long seed) {
    CompletableDeferred<Object> result = CompletableDeferredKt.CompletableDeferred(null);
    result.complete(disposed ? null : license.get());
    return result;
  }

  protected void dispose(long seed) {
    disposed = true;
  }
}
