package com.jetbrains.thinclient.connect.handshake

import com.jetbrains.rd.platform.codeWithMe.wire.ProtocolWire
import com.jetbrains.rd.platform.codeWithMe.wire.protocol.ClientWire
import java.security.cert.X509Certificate

/** Who owns the backend's end of the protocol: its flags as the backend sent them when the wire opened. */
class ProtocolOwner(private val flags: Int) {
  fun hasFlag(flag: Int): Boolean = flags and flag != 0
}

/** The backend's flags and certificate, as received when the wire opened. */
fun readPeerCredentials(wire: ProtocolWire): Pair<ProtocolOwner, X509Certificate?> {
  val clientWire = wire as ClientWire
  return ProtocolOwner(clientWire.peerFlags) to clientWire.peerCertificate
}
