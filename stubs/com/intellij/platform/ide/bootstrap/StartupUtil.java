// Stand-in for the IDE platform's StartupUtil: whether this is the IDE's first start; the host example's start is done
// and is not an initial one.
package com.intellij.platform.ide.bootstrap;

import kotlinx.coroutines.CompletableDeferred;
import kotlinx.coroutines.CompletableDeferredKt;

public final class StartupUtil {
  public static final CompletableDeferred<Boolean> isInitialStart = CompletableDeferredKt.CompletableDeferred(null);

  static {
    isInitialStart.complete(false);
  }

  private StartupUtil() {
  }
}
