package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.ide.model.RdFileReception
import com.jetbrains.rd.ide.model.RdFileTransmission
import com.jetbrains.thinclient.getFrontendAppSession
import java.io.File
import java.util.concurrent.CompletableFuture

/** Sends files to the backend and receives the files it sends, over the application session's protocol. */
class ThinClientFileTransmission(private val appSession: ClientAppSession) {

  /** Sends the file's content for the request; completes when the backend has taken it. */
  fun sendFileAsync(file: File, request: FileTransmissionRequest): CompletableFuture<Unit> {
    val transmission = RdFileTransmission(request, file.readBytes())
    appSession.protocol.send(transmission)
    return transmission.result
  }

  /** Asks the backend for the file it has for the request; completes with a local copy, or null when it has none. */
  fun receiveFileAsync(request: FileTransmissionRequest): CompletableFuture<File?> {
    val reception = RdFileReception(request)
    appSession.protocol.send(reception)
    return reception.result.thenApply { content ->
      content?.let { File.createTempFile(request.fileName, null).apply { writeBytes(it) } }
    }
  }

  companion object {
    fun getInstance(): ThinClientFileTransmission = getFrontendAppSession().getService(ThinClientFileTransmission::class.java)
  }
}
