// Stand-in for the rd platform's registry of the client's connections: which wire serves which client, and whether it is active.
package com.jetbrains.rd.platform.codeWithMe.wire.protocol.session

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.wire.protocol.LifetimedWire
import java.util.concurrent.ConcurrentHashMap

class RegisteredConnection(val wire: LifetimedWire) {
  @Volatile
  var isActive: Boolean = false
    internal set
}

class ConnectionRegistry {
  private val connections = ConcurrentHashMap<ClientId, RegisteredConnection>()

  fun register(clientId: ClientId, registration: RegisteredConnection) {
    connections[clientId] = registration
    registration.isActive = true
    registration.wire.lifetime.onTermination { connections.remove(clientId, registration) }
  }

  fun markActive(registration: RegisteredConnection) {
    registration.isActive = true
  }

  fun markInactive(registration: RegisteredConnection) {
    registration.isActive = false
  }

  fun isActive(clientId: ClientId): Boolean = connections[clientId]?.isActive == true
}
