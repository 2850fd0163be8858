/*
 * A toolbar action that opens the host's session popup for the event's project, and is disabled
 * when there is no project.
 */
package com.intellij.cwm.plugin.toolbar

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent

// The host's toolbar button: opens the session popup
class CWMHostStartSessionAction : AnAction("Start Session") {
  override fun update(e: AnActionEvent) {
    e.presentation.isEnabled = e.project != null
  }

  override fun actionPerformed(e: AnActionEvent) {
    // Relies on update() having disabled the action when there is no project.
    CWMHostStartSessionPopup(e, e.project!!).show()
  }
}
