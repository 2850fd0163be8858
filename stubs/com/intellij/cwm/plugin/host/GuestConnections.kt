// Stand-in for the host's connection manager (part of the session server): the guests' connections by client id
// (none connect to the host example) and what a guest's install says of itself over its transport.
package com.intellij.cwm.plugin.host

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.B.L.A.P
import com.jetbrains.rdserver.B.x
import java.util.concurrent.ConcurrentHashMap

class GuestConnections : x, x.Connections {
  private val connections = ConcurrentHashMap<ClientId, x.Connection>()

  override fun B(): x.Connections = this

  override fun B(clientId: ClientId): x.Connection = connections[clientId] ?: error("no connection of $clientId")

  override fun B(transport: P): x.Install = object : x.Install {
    override fun B(): String = "unknown"
  }
}
