// Stand-in for the IDE platform's macOS utilities: keeps the app awake (App Nap off) until the returned activity ends.
package com.intellij.ui.mac.foundation

object MacUtil {
  @JvmStatic
  fun wakeUpNeo(reason: String): Runnable = Runnable {}
}
