package com.intellij.ide.q.B;

import com.intellij.ide.AppLifecycleListener;

// Runs Bn's task when the application closes.
final class BF implements AppLifecycleListener {
  private final Runnable runnable;

  BF(Runnable runnable) {
    this.runnable = runnable;
  }

  @Override
  public void appClosing() {
    runnable.run();
  }
}
