// Stand-in for the IDE platform's application lifecycle topic.
package com.intellij.ide

interface AppLifecycleListener {
  fun appFrameCreated(commandLineArgs: List<String>) {}

  /** Told when the application is closing. */
  fun appClosing() {}

  companion object {
    @JvmField
    val TOPIC: Class<AppLifecycleListener> = AppLifecycleListener::class.java
  }
}
