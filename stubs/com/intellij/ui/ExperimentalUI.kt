// Stand-in for the IDE platform's switch between the new and the classic UI: the host example runs the new UI.
package com.intellij.ui

object ExperimentalUI {
  @JvmStatic
  fun isNewUI(): Boolean = newUI

  @Volatile
  private var newUI: Boolean = true

  @JvmStatic
  fun setNewUI(value: Boolean) {
    newUI = value
  }
}
