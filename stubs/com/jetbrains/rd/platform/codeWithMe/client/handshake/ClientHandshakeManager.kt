// Stand-in for the rd platform's client handshake on reconnection: the backend takes the new transport for a
// session it knows (Success) or refuses it (BackendFail).
package com.jetbrains.rd.platform.codeWithMe.client.handshake

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.wire.transport.impl.Transport

sealed class HandshakeResult
object Success : HandshakeResult()
class BackendFail(val reason: String) : HandshakeResult()

object ClientHandshakeManager {
  /** Null when the backend closed the connection without an answer. */
  fun runClientHandshake(clientId: ClientId, joinMeta: String, transport: Transport): HandshakeResult? {
    val answer = transport.request("HANDSHAKE ${clientId.value} $joinMeta") ?: return null
    return if (answer == "SUCCESS") Success else BackendFail(answer.removePrefix("FAIL").trim())
  }
}
