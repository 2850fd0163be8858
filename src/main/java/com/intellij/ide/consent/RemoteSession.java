package com.intellij.ide.consent;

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
}
