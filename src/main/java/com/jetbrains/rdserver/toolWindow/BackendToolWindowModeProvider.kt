package com.jetbrains.rdserver.toolWindow

import com.intellij.openapi.client.ClientProjectSession

// How a tool window of the backend (the host) is shown to the clients of a session
enum class BackendToolWindowMode(val isUnsupported: Boolean) {
  SUPPORTED(false),
  UNSUPPORTED(true)
}

object BackendToolWindowModeProvider {
  // the tool windows whose content is shared with the session's clients
  private val supportedToolWindows = setOf("Project", "Structure", "Commit", "Version Control", "Run", "Debug", "Terminal", "Problems")

  fun getBackendToolWindowMode(toolWindowId: String, session: ClientProjectSession): BackendToolWindowMode =
    if (toolWindowId in supportedToolWindows) BackendToolWindowMode.SUPPORTED else BackendToolWindowMode.UNSUPPORTED
}
