package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.Protocol

/** The diagnostics model on the client's protocol: a ping to the backend over the protocol's wire. */
class CodeWithMeDiagnosticsModel(private val protocol: Protocol) {
  fun ping(): Long = protocol.wire?.ping() ?: error("the protocol ${protocol.name} has no wire")
}

val Protocol.codeWithMeDiagnosticsModel: CodeWithMeDiagnosticsModel get() = CodeWithMeDiagnosticsModel(this)
