package com.jetbrains.thinclient.projectView.dnd

import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import kotlinx.coroutines.launch
import java.awt.datatransfer.Transferable

/** What is dragged in or onto the project view: its own nodes, or files from outside the IDE. */
sealed class ThinClientDndAttachedObject {
  class ProjectViewItems(val name: String, val ids: List<Int>) : ThinClientDndAttachedObject()

  class LocalFiles(val filesTransferable: Transferable?) : ThinClientDndAttachedObject()
}

/** Sends the drag-and-drop action to the backend, off the caller's thread, while the pane lives. */
internal fun scheduleRunDndActionOnBackend(action: AbstractRdProjectViewDndAction, pane: ThinClientProjectViewPane) {
  pane.binding.lifetime.coroutineScope.launch {
    (ClientSessionsManager.getAppSession() ?: return@launch).protocol.send(action)
  }
}
