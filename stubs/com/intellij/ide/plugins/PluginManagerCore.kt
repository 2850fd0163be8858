// Stand-in for the IDE platform's plug-in manager: the host example runs from a build, not from the IDE's sources.
package com.intellij.ide.plugins

object PluginManagerCore {
  @JvmStatic
  fun isRunningFromSources(): Boolean = false
}
