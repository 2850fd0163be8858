// Stand-in for the rd platform's transport to the backend: a TCP socket to one of the backend's endpoints, carrying
// one line per request and one line per answer (the backend stand-in's side is host.BackendServer).
package com.jetbrains.rd.platform.codeWithMe.wire.transport.impl

import com.jetbrains.rd.platform.codeWithMe.connection.SessionData
import com.jetbrains.rd.util.lifetime.Lifetime
import java.io.IOException
import java.net.ConnectException
import java.net.InetSocketAddress
import java.net.Socket

class Transport(val name: String, private val socket: Socket) {
  private val reader = socket.getInputStream().bufferedReader()
  private val writer = socket.getOutputStream().bufferedWriter()
  val controller: Controller = Controller()

  inner class Controller {
    fun shutdown() = socket.close()
  }

  inner class Channel {
    fun closeOrFail() = socket.close()
  }

  fun name(): String = name
  fun getType(): String = "DirectTcp"
  fun channel(): Channel = Channel()
  val isClosed: Boolean get() = socket.isClosed

  /** Sends one line and returns the backend's answer, or null when the backend closed the connection. */
  @Synchronized
  fun request(line: String): String? {
    writer.write(line.replace('\n', ' '))
    writer.newLine()
    writer.flush()
    return reader.readLine()
  }

  companion object {
    /** Connects to the first endpoint that accepts; the transport is closed when the lifetime ends. */
    fun open(lifetime: Lifetime, endpoints: List<InetSocketAddress>): Transport {
      var failure: IOException = ConnectException("no endpoints")
      for (endpoint in endpoints) {
        try {
          val socket = Socket()
          socket.connect(endpoint, 10_000)
          lifetime.onTermination { socket.close() }
          return Transport("tcp ${endpoint.hostString}:${endpoint.port}", socket)
        }
        catch (e: IOException) {
          failure = e
        }
      }
      throw failure
    }
  }
}

class TransportBuilder(private val transportLifetime: Lifetime) {
  private var endpoints: List<InetSocketAddress> = emptyList()

  fun configure(sessionData: SessionData) {
    endpoints = sessionData.endpoints
  }

  fun connect(connectionLifetime: Lifetime): Transport =
    Transport.open(if (connectionLifetime.isAlive) connectionLifetime else transportLifetime, endpoints)
}
