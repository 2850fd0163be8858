// Stand-in for the IDE platform's facts about the operating system.
package com.intellij.openapi.util

object SystemInfoRt {
  @JvmField
  val isMac: Boolean = System.getProperty("os.name").startsWith("Mac")
}
