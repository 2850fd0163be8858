// Stand-ins for the remote-dev platform's file transfer simulation: test files of a given size, and the call that asks
// the backend to launch its side of a transfer (check a file it was sent, or make one to send to the client).
package com.jetbrains.rd.platform.codeWithMe.demo

import com.intellij.openapi.client.ClientSessionsManager
import kotlinx.coroutines.future.await
import java.io.File
import java.util.concurrent.CompletableFuture
import kotlin.random.Random

object FileTransferSimulation {
  fun generateTestFile(fileSize: Long): File =
    File.createTempFile("transfer-simulation", ".bin").apply { writeBytes(Random.nextBytes(fileSize.toInt())) }
}

data class FileTransferSimulationLaunch(val front2Back: Boolean, val fileName: String, val fileSize: Long) {
  val result: CompletableFuture<Unit> = CompletableFuture()
}

class FileTransferSimulationApi {
  suspend fun launchTransfer(front2Back: Boolean, fileName: String, fileSize: Long) {
    val launch = FileTransferSimulationLaunch(front2Back, fileName, fileSize)
    ClientSessionsManager.getAppSession()!!.protocol.send(launch)
    launch.result.await()
  }

  companion object {
    fun getInstance(): FileTransferSimulationApi = FileTransferSimulationApi()
  }
}
