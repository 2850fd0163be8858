package com.jetbrains.thinclient.connect

import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.platform.codeWithMe.connection.SessionData
import com.jetbrains.rd.platform.codeWithMe.wire.ProtocolWire
import com.jetbrains.rd.platform.codeWithMe.wire.transport.impl.Transport
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.connect.handshake.ProtocolOwner
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import java.security.cert.X509Certificate

/** A connected client: its protocol over the wire to the backend, what the backend told of itself, and the ping tracker. */
class ClientContext(
  val lifetime: Lifetime,
  val protocol: Protocol,
  val clientProtocolExtListenerManager: ClientProtocolExtListenerManagerCtor,
  val sessionData: SessionData,
  val certificate: X509Certificate?,
  val protocolOwner: ProtocolOwner,
  val wireView: ProtocolWire,
  val pingTracker: ProtocolPingTracker,
) {
  /** The client's session on the backend, carried by the wire. */
  val session: ProtocolWire get() = wireView

  val transport: Transport get() = wireView.transport
}
