// Stand-in for the lobby (the public server that registers sessions and hands out join links) as the host's session
// sees it: its connection, the session's client that reports guests coming and going (kept here, not sent), and the
// moniker the lobby knows a guest's client by.
package com.intellij.cwm.plugin.common.lobby

import com.jetbrains.codeWithMe.q.BH
import com.jetbrains.codeWithMe.q.o
import java.util.concurrent.CopyOnWriteArrayList

class LobbyConnection(private val sessionClient: SessionClientProxy?) {
  fun sessionClient(): SessionClientProxy? = sessionClient
}

class SessionClientProxy(val sessionId: String) {
  val reports: MutableList<String> = CopyOnWriteArrayList()

  fun onClientConnected(transport: o, clientAnonymizedInstallId: String, clientMoniker: String?, userSubject: String?) {
    reports.add("connected $transport $clientAnonymizedInstallId $clientMoniker $userSubject")
  }

  fun onClientDisconnected(transport: o, connectionDurationInMillis: Long, disconnectReason: String, clientAnonymizedInstallId: String,
                           clientMoniker: String?, userSubject: String?) {
    reports.add("disconnected $transport $connectionDurationInMillis $disconnectReason $clientAnonymizedInstallId $clientMoniker $userSubject")
  }
}

fun clientMoniker(session: BH): String? = session.javaClass.simpleName
