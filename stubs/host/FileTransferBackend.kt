// The backend stand-in's side of file transfer: keeps the files the client sends, makes the file a back-to-front
// transfer is launched for, and answers each model from what it was sent.
package host

import com.jetbrains.rd.ide.model.RdFileReception
import com.jetbrains.rd.ide.model.RdFileTransmission
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationLaunch
import java.util.concurrent.ConcurrentHashMap
import kotlin.random.Random

class FileTransferBackend {
  /** Files received from the client, by name. */
  val files: MutableMap<String, ByteArray> = ConcurrentHashMap()
  private val outgoing = ConcurrentHashMap<String, ByteArray>()

  fun answer(model: Any) {
    when (model) {
      is RdFileTransmission -> {
        files[model.request.fileName] = model.content
        model.result.complete(Unit)
      }
      is FileTransferSimulationLaunch -> {
        if (!model.front2Back) outgoing[model.fileName] = Random.nextBytes(model.fileSize.toInt())
        if (model.front2Back && files[model.fileName]?.size?.toLong() != model.fileSize) {
          model.result.completeExceptionally(IllegalStateException("backend holds no ${model.fileSize}-byte file ${model.fileName}"))
        }
        else model.result.complete(Unit)
      }
      is RdFileReception -> model.result.complete(outgoing.remove(model.request.fileName))
    }
  }
}
