/*
 * Runs the file-transfer simulation in two ways. Through the host's run-action command, it fails
 * during initialization before sending anything. Through its helpers called directly, it creates,
 * sends, fetches and deletes files. The backend records received messages and stored files, so
 * counts and sizes are checked on its side.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import host.IdeHost
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertFalse
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.File
import java.lang.reflect.InvocationTargetException

class FileTransferSimulationTest {
  @Test
  fun `the run-action command reaches the simulation, which stops at its emptied string table`(@TempDir folder: File) {
    val host = IdeHost()
    host.openProject(folder.path)
    // The count taken first shows that the failed action sent the backend nothing.
    val receivedBefore = host.backend.received.size
    val failure = assertThrows<InvocationTargetException> { host.runAction("FrontendFileTransferSimulation") }
    assertTrue(failure.cause is ExceptionInInitializerError)
    assertTrue(failure.cause!!.cause is StringIndexOutOfBoundsException)
    assertEquals(receivedBefore, host.backend.received.size)
  }

  @Test
  fun `the joined helpers make, send, receive and delete the files against the backend stand-in`() = runBlocking {
    val host = IdeHost()
    val service = ThinClientFileTransmission.getInstance()
    val request = FileTransmissionRequest("simulated.bin")

    val sent = transferFile(1000)
    awaitTransfer(service.sendFileAsync(sent, request))
    finishTransfer(sent)
    assertFalse(sent.exists())
    assertEquals(1000, host.backend.fileTransfer.files["simulated.bin"]!!.size)

    // 500 bytes differs from the 1000-byte upload, so the received length shows which content came
    // back.
    transferByName("simulated.bin", 500)
    val received = receiveFile(service, request)!!
    assertEquals(500L, received.length())
    finishTransfer(received)
    assertFalse(received.exists())
  }
}
