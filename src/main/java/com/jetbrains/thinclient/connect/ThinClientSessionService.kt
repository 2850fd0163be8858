package com.jetbrains.thinclient.connect

import com.intellij.openapi.components.service
import com.jetbrains.rd.platform.codeWithMe.wire.protocol.session.ConnectionRegistry

/** The client's application service that keeps its connections to the backend. */
class ThinClientSessionService {
  val connectionRegistry: ConnectionRegistry = ConnectionRegistry()

  companion object {
    @JvmStatic
    fun getInstance(): ThinClientSessionService = service()
  }
}
