package com.intellij.ide.consent;

/** A session listener that completes a feedback request's future. */
class FutureCallback implements SessionListener {
  private final java.util.concurrent.CompletableFuture future;

  FutureCallback(char keyHigh, java.util.concurrent.CompletableFuture future, short keyMiddle, int keyLow) {
    this.future = future;
  }

  java.util.concurrent.CompletableFuture getFuture() {
    return future;
  }
}
