// Stand-in for the IDE platform's screen-reader switch: no screen reader is active.
package com.intellij.util.ui.accessibility

object ScreenReader {
  @JvmStatic
  fun isActive(): Boolean = false
}
