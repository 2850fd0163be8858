// Stand-in for the IDE platform's stored new-UI switch: a remote session can override it for its own run.
package com.intellij.ui

object NewUiValue {
  @Volatile
  var overriddenForSession: Boolean? = null
    private set

  @JvmStatic
  fun overrideNewUiForOneRemDevSession(newUi: Boolean) {
    overriddenForSession = newUi
  }
}
