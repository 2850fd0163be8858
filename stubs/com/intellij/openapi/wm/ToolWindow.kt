// Stand-in for the IDE platform's tool windows and their manager (the host example opens none).
package com.intellij.openapi.wm

import com.intellij.openapi.project.Project
import java.util.concurrent.ConcurrentHashMap

interface ToolWindow {
  val id: String
  /** The content manager once the tool window's content was created, else null. */
  val contentManagerIfCreated: Any?
}

open class ToolWindowManager(val project: Project) {
  private val toolWindows = ConcurrentHashMap<String, ToolWindow>()

  val toolWindowIds: Array<String> get() = toolWindows.keys.toTypedArray()

  fun getToolWindow(id: String): ToolWindow? = toolWindows[id]

  companion object {
    @JvmStatic
    fun getInstance(project: Project): ToolWindowManager = project.getService(ToolWindowManager::class.java)
  }
}
