// Stand-in for the IDE platform's system property helpers.
package com.intellij.util

object SystemProperties {
  @JvmStatic
  fun getUserName(): String = System.getProperty("user.name")
}
