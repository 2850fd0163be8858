package com.intellij.ide.q.B;

import com.intellij.openapi.application.Application;

import java.util.function.Consumer;

// Bn's task for a ready application: hands the application to the consumer, or runs the fallback if it is disposed.
final class BW implements a {
  private final Consumer consumer;
  private final Runnable runnable;

  BW(Consumer consumer, Runnable runnable) {
    this.consumer = consumer;
    this.runnable = runnable;
  }

  @Override
  public void B(Application application) {
    consumer.accept(application);
  }

  @Override
  public void B(char keyHigh, short keyMiddle, int keyLow) {
    runnable.run();
  }
}
