/*
 * Two internal actions start a simulated file transfer with a fixed name and size. The base action
 * sends from client to backend, and the subclass works from backend to client. Each run builds a
 * transfer object and launches it on a shared IO scope.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.launch

/** Internal action: simulates a file transfer from the client to the backend (or back, in the subclass below). */
internal open class FrontendFileTransferSimulationAction(private val front2Back: Boolean) : AnAction() {
  constructor() : this(true)

  override fun actionPerformed(e: AnActionEvent) {
    // Without a project there is nothing to show progress in, so the action does nothing.
    val project = e.project ?: return
    val request = FileTransmissionRequest(SIMULATION_FILE_NAME)
    val transfer = FrontendFileTransferSimulationLaunchTransfer(front2Back, project, ThinClientFileTransmission.getInstance(), request,
                                                                 SIMULATION_FILE_NAME, SIMULATION_FILE_SIZE)
    // The transfer runs in the shared scope rather than on the action's thread. Because the scope
    // uses a SupervisorJob, one failing transfer does not cancel the others.
    scope.launch { transfer(this) }
  }

  companion object {
    const val SIMULATION_FILE_NAME = "file-transfer-simulation.bin"
    /**
     * 1024 × 1024 = 1048576 bytes.
     */
    const val SIMULATION_FILE_SIZE = 1024L * 1024L
    internal val scope = CoroutineScope(SupervisorJob() + Dispatchers.IO)
  }
}

internal class FrontendFileTransferSimulationBackToFrontAction : FrontendFileTransferSimulationAction(false)
