// Stand-in for the backend's side of the thin client's transport, wire and handshake: listens on the loopback address
// at the port it is given, starts a client's protocol (refusing a client id that has an active connection), opens its
// session, takes a known client's session back over a new transport, answers pings, and hands each model to the
// backend stand-in. One line per request, one line per answer (see the client side in rd.platform.codeWithMe.wire).
package host

import java.io.IOException
import java.net.InetAddress
import java.net.ServerSocket
import java.net.Socket
import java.util.concurrent.ConcurrentHashMap
import kotlin.concurrent.thread

class BackendServer(private val backend: BackendStandIn) {
  private val activeClients = ConcurrentHashMap.newKeySet<String>()
  private val knownClients = ConcurrentHashMap.newKeySet<String>()
  private var serverSocket: ServerSocket? = null

  /** Starts listening on the loopback address; port 0 takes a free port. Returns the port. */
  fun listen(port: Int): Int {
    val server = ServerSocket(port, 50, InetAddress.getLoopbackAddress())
    serverSocket = server
    thread(name = "backend server", isDaemon = true) {
      while (!server.isClosed) {
        val socket = try { server.accept() } catch (e: IOException) { break }
        thread(name = "backend connection", isDaemon = true) { serve(socket) }
      }
    }
    println("backend listening on ${server.inetAddress.hostAddress}:${server.localPort}")
    return server.localPort
  }

  fun close() {
    serverSocket?.close()
  }

  private fun serve(socket: Socket) {
    var clientId: String? = null
    socket.use {
      val reader = socket.getInputStream().bufferedReader()
      val writer = socket.getOutputStream().bufferedWriter()
      try {
        while (true) {
          val line = reader.readLine() ?: break
          val words = line.split(' ')
          val answer = when (words[0]) {
            "PROTOCOL" -> if (words[1] in activeClients) "REJECTED ${words[1]} is connected already" else "STARTED"
            "WIRE" -> {
              clientId = words[2]
              activeClients.add(words[2])
              knownClients.add(words[2])
              println("backend: client ${words[2]} connected over ${words[1]}")
              "CONNECTED 0 -"
            }
            "HANDSHAKE" -> if (words[1] in knownClients) "SUCCESS".also { clientId = words[1]; activeClients.add(words[1]) } else "FAIL unknown client ${words[1]}"
            "MODEL" -> "OK".also { backend.receive(line.removePrefix("MODEL ")) }
            "PING" -> "PONG"
            else -> "FAIL unknown request ${words[0]}"
          }
          writer.write(answer)
          writer.newLine()
          writer.flush()
        }
      }
      catch (_: IOException) {
      }
      finally {
        clientId?.let { activeClients.remove(it); println("backend: client $it disconnected") }
      }
    }
  }
}
