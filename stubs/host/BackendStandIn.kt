// Stand-in for the backend (the host IDE) that the thin client talks to: it receives each model the client sends and shows it.
package host

import java.util.concurrent.CopyOnWriteArrayList

class BackendStandIn {
  val received: MutableList<Any> = CopyOnWriteArrayList()
  val files = BackendFiles()
  val fileTransfer = FileTransferBackend()
  val diagnostics = BackendDiagnostics()
  val plugins = BackendPlugins()

  fun receive(model: Any) {
    received.add(model)
    println("backend received: $model")
    files.bind(model)
    fileTransfer.answer(model)
    diagnostics.bind(model)
  }
}
