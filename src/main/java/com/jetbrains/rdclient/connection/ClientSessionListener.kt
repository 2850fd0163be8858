package com.jetbrains.rdclient.connection

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.util.lifetime.Lifetime

/** Told when the client's application session on a connection is ready. */
interface ClientSessionListener {
  fun appSessionInitialized(lifetime: Lifetime, appSession: ClientAppSession) {}

  companion object {
    @JvmField
    val TOPIC: Class<ClientSessionListener> = ClientSessionListener::class.java
  }
}
