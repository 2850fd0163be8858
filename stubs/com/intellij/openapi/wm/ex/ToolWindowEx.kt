// Stand-in for the IDE platform's tool window internals and the tool window manager's listener topic.
package com.intellij.openapi.wm.ex

import com.intellij.openapi.wm.ToolWindow
import com.intellij.toolWindow.InternalDecoratorImpl

interface ToolWindowEx : ToolWindow {
  val decorator: InternalDecoratorImpl?
}

interface ToolWindowManagerListener {
  fun toolWindowShown(toolWindow: ToolWindow) {}

  companion object {
    @JvmField
    val TOPIC: Class<ToolWindowManagerListener> = ToolWindowManagerListener::class.java
  }
}
