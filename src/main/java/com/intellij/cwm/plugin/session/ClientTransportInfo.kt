package com.intellij.cwm.plugin.session

import com.intellij.cwm.plugin.common.lobby.LobbyConnection
import kotlinx.coroutines.delay
import kotlin.time.Duration.Companion.seconds

// How the session's clients reach the host
interface ClientInfo

// Through the lobby: the session's connection to it
class ClientTransportInfo(private val connection: LobbyConnection?) : ClientInfo {
  fun connection(): LobbyConnection? = connection
}

// Runs the action; on failure waits and tries again, at most the given number of times in all
suspend fun ClientSessionInfo.Companion.runActionWithRetry(delaySeconds: Double, attempts: Int, action: suspend () -> Unit) {
  repeat(attempts - 1) {
    try {
      return action()
    }
    catch (e: Exception) {
      delay(delaySeconds.seconds)
    }
  }
  action()
}
