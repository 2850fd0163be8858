package com.intellij.ide.session;

import com.intellij.ide.dialogs.ApplicationCallback;

import java.util.concurrent.Future;

/** Hands the result of a finished task to its callback (run on the event thread). */
public class CallbackRunnable implements Runnable {
  private final Future<?> future;
  private final ApplicationCallback callback;

  public CallbackRunnable(Future<?> future, ApplicationCallback callback) {
    this.future = future;
    this.callback = callback;
  }

  @Override
  public void run() {
    try {
      callback.accept(future.get());
    }
    catch (Exception e) {
      throw new IllegalStateException(e);
    }
  }
}
