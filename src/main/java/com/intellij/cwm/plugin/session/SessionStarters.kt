package com.intellij.cwm.plugin.session

import com.intellij.openapi.project.Project
import javax.swing.SwingUtilities

// Starts a session of the project and (unless silent) copies its join link; tells the caller on the event thread how it went
class SessionStarters {
  fun start(project: Project, silent: Boolean, onFailure: () -> Unit, onStarted: () -> Unit) {
    ClientSessionInfo.getInstance(project).startSession()
    if (silent) return SwingUtilities.invokeLater(onStarted)
    SessionLinkHelper.createLink(project).whenComplete { _, error ->
      SwingUtilities.invokeLater { if (error == null) onStarted() else onFailure() }
    }
  }

  companion object {
    val instance = SessionStarters()
  }
}

object SessionStopper {
  fun stop(project: Project) = ClientSessionInfo.getInstance(project).stopSession()
}
