// Stand-in for the rd platform's protocol start: the client announces itself over a new transport and the backend
// accepts or rejects it (a client id that has an active connection is not started twice).
package com.jetbrains.rd.platform.codeWithMe.wire.protocol

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.wire.protocol.session.ConnectionRegistry
import com.jetbrains.rd.platform.codeWithMe.wire.transport.impl.Transport

sealed class ProtocolStartResult
object ProtocolStartSucceeded : ProtocolStartResult()
class ProtocolStartRejected(val reason: String) : ProtocolStartResult()

object ProtocolStarter {
  /** Null when the backend closed the connection without an answer. */
  fun startProtocol(clientId: ClientId, registry: ConnectionRegistry, transport: Transport): ProtocolStartResult? {
    if (registry.isActive(clientId)) return ProtocolStartRejected("${clientId.value} is connected already")
    val answer = transport.request("PROTOCOL ${clientId.value}") ?: return null
    return if (answer == "STARTED") ProtocolStartSucceeded else ProtocolStartRejected(answer.removePrefix("REJECTED").trim())
  }
}
