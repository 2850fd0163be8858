// Stand-in for the product's session server on the host (where guests connect) and its join-link service: listens on
// the interface and port it is given, and makes join links from the configured lobby's address.
package com.intellij.cwm.plugin.host

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import java.net.InetAddress
import java.net.ServerSocket
import java.net.URI
import java.util.UUID
import java.util.concurrent.CompletableFuture
import java.util.concurrent.CompletionStage
import kotlin.concurrent.thread

interface SessionHost {
  fun startListening(host: String, port: Int)
  fun joinLink(): CompletionStage<URI>

  object Provider {
    fun getInstance(project: Project): SessionHost = project.getService(LoopbackSessionHost::class.java)
  }
}

class LoopbackSessionHost(private val project: Project) : SessionHost {
  @Volatile
  var serverSocket: ServerSocket? = null
    private set
  private val sessionId = UUID.randomUUID().toString()

  override fun startListening(host: String, port: Int) {
    val socket = ServerSocket(port, 50, InetAddress.getByName(host))
    serverSocket = socket
    thread(isDaemon = true, name = "session host of ${project.name}") {
      while (!socket.isClosed) runCatching { socket.accept().close() }
    }
  }

  override fun joinLink(): CompletionStage<URI> {
    val configuration = service<CodeWithMeSystemSettings>().currentConfig.value
    if (configuration !is LobbyServerConfiguration.Public) return CompletableFuture.failedFuture(IllegalStateException("no public lobby: $configuration"))
    return CompletableFuture.completedFuture(URI(configuration.url.serverURL.trimEnd('/') + "/p/" + sessionId))
  }
}
