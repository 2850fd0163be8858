// Stand-in for the IDE platform's look-and-feel change topic.
package com.intellij.ide.ui

fun interface LafManagerListener {
  fun lookAndFeelChanged(source: LafManager)

  companion object {
    @JvmField
    val TOPIC: Class<LafManagerListener> = LafManagerListener::class.java
  }
}
