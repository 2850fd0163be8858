// Stand-in for the rd platform's transport connector used on reconnection: a new transport to the backend's endpoints.
package com.jetbrains.rd.platform.codeWithMe.client.connection.transport

import com.jetbrains.rd.platform.codeWithMe.wire.transport.impl.Transport
import com.jetbrains.rd.util.lifetime.Lifetime
import java.net.InetSocketAddress

class TransportConnector(private val lifetime: Lifetime) {
  private var endpoints: List<InetSocketAddress> = emptyList()

  fun setEndpoints(endpoints: List<InetSocketAddress>) {
    this.endpoints = endpoints
  }

  fun connect(connectionLifetime: Lifetime): Transport = Transport.open(if (connectionLifetime.isAlive) connectionLifetime else lifetime, endpoints)
}
