package com.jetbrains.thinclient.connect.state

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.Property
import java.net.URI

/** One connection to a backend, from its start to its termination. */
class ConnectionSession(val uri: URI?) {
  val lifetime: LifetimeDefinition = LifetimeDefinition()
  private val state = Property<ConnectionStateKind>(ConnectionStateKind.Initial)

  fun connectionState(): Property<ConnectionStateKind> = state
}

/** Keeps the client's current connection session and its state. */
class ConnectionManager {
  @Volatile
  private var current = ConnectionSession(null)

  fun session(): ConnectionSession = current

  /** Starts a session for the link unless one for the same link goes on. */
  @Synchronized
  fun startConnection(uri: URI) {
    val session = current
    if (session.uri == uri && session.connectionState().value !is ConnectionStateKind.Terminated) return
    session.lifetime.terminate()
    current = ConnectionSession(uri)
  }

  fun setConnectionState(state: ConnectionStateKind) {
    current.connectionState().value = state
  }

  fun terminate(state: ConnectionStateKind.Terminated) {
    val session = current
    session.connectionState().value = state
    session.lifetime.terminate()
  }
}

object ConnectionServices {
  @JvmStatic
  val manager: ConnectionManager = ConnectionManager()
}
