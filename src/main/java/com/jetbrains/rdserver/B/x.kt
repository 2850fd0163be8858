package com.jetbrains.rdserver.B

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.B.D
import com.jetbrains.rd.platform.codeWithMe.B.L.A.P

// The host's connection manager: B() lists the guests' connections (a guest's connection, its session, its wire);
// B(transport) tells what the guest's install says of itself over that transport.
interface x {
  fun B(): Connections

  fun B(transport: P): Install

  interface Connections {
    fun B(clientId: ClientId): Connection
  }

  interface Connection {
    fun B(): Session
  }

  interface Session {
    fun B(): D
  }

  interface Install {
    /** The guest's anonymized install id. */
    fun B(): String
  }
}
