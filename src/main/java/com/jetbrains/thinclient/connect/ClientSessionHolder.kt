package com.jetbrains.thinclient.connect

import com.jetbrains.thinclient.link.ConnectionFlowArguments

/** The session the current connection flow joins: what the backend is told of it when the client comes back. */
internal class ClientSessionHolder(private val arguments: ConnectionFlowArguments) {
  fun joinMeta(): String = "user=${arguments.username}"

  companion object {
    @Volatile
    lateinit var current: ClientSessionHolder
  }
}
