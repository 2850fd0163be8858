package com.intellij.ide.q.B;

import com.intellij.openapi.application.Application;

// A task Bn.L runs once the application is ready, or tells that the application is already disposed.
public interface a {
  void B(Application application);

  default void B(char keyHigh, short keyMiddle, int keyLow) {
  }
}
