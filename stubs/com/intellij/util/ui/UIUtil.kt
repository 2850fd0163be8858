// Stand-in for the IDE platform's UI utilities: running on the Swing event thread.
package com.intellij.util.ui

import javax.swing.SwingUtilities

object UIUtil {
  @JvmStatic
  fun invokeAndWaitIfNeeded(runnable: Runnable) {
    if (SwingUtilities.isEventDispatchThread()) runnable.run() else SwingUtilities.invokeAndWait(runnable)
  }
}
