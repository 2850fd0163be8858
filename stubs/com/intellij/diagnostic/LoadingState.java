// Stand-in for the IDE platform's LoadingState: the start-up stages. The application is ready once the host example has
// created it.
package com.intellij.diagnostic;

import com.intellij.openapi.application.ApplicationManager;

public enum LoadingState {
  APP_READY;

  public boolean isOccurred() {
    try {
      ApplicationManager.getApplication();
      return true;
    }
    catch (IllegalStateException e) {
      return false;
    }
  }
}
