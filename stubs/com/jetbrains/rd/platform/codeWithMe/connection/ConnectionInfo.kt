// Stand-in for the rd platform's connection info: what a join link resolved to (the backend's endpoints and the
// session data that the transport and the client session are made from).
package com.jetbrains.rd.platform.codeWithMe.connection

import java.net.InetSocketAddress

class JoinLink(val url: String)

data class SessionData(
  val link: JoinLink?,
  val endpoints: List<InetSocketAddress>,
  val unattendedMode: Boolean,
)

class ConnectionInfo(val sessionData: SessionData) {
  fun endpoints(): List<InetSocketAddress> = sessionData.endpoints
}
