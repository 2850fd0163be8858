// Stand-ins for the split-mode protocol's file transmission models: the request naming a file, a file's content sent to
// the backend, and a request for a file the backend sends; each carries the answer the other side gives (an rd call's result).
package com.jetbrains.rd.ide.model

import java.util.concurrent.CompletableFuture

data class FileTransmissionRequest(val fileName: String)

class RdFileTransmission(val request: FileTransmissionRequest, val content: ByteArray) {
  val result: CompletableFuture<Unit> = CompletableFuture()

  override fun toString(): String = "RdFileTransmission(${request.fileName}, ${content.size} bytes)"
}

class RdFileReception(val request: FileTransmissionRequest) {
  val result: CompletableFuture<ByteArray?> = CompletableFuture()

  override fun toString(): String = "RdFileReception(${request.fileName})"
}
