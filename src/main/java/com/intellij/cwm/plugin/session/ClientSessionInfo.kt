/*
 * Holds a project's running session: a random id, a lifetime and the client info built for the
 * lobby. startSession and stopSession are synchronized, while the getters read the volatile fields
 * without the lock. Starting tells a host-side user manager, so the session flag stays on until
 * stopSession ends the lifetime.
 */
package com.intellij.cwm.plugin.session

import com.intellij.cwm.plugin.common.lobby.LobbyConnection
import com.intellij.cwm.plugin.common.lobby.SessionClientProxy
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.users.HostUserManager
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.UUID

// The project's running session: its id, and a lifetime that ends when the session stops
class ClientSessionInfo(val project: Project) {
  /**
   * Volatile lets sessionId() and clientInfo() see the latest values without taking the lock.
   */
  @Volatile
  private var session: Pair<String, LifetimeDefinition>? = null
  @Volatile
  private var clientInfo: ClientInfo? = null

  fun sessionId(): String? = session?.first

  fun clientInfo(): ClientInfo? = clientInfo

  @Synchronized
  fun startSession(): String {
    // Calling this again while a session runs returns the same id and starts nothing new.
    session?.let { return it.first }
    val lifetime = LifetimeDefinition()
    val id = UUID.randomUUID().toString()
    session = id to lifetime
    // The lobby connection is created with the new session's id.
    clientInfo = ClientTransportInfo(LobbyConnection(SessionClientProxy(id)))
    (UserManager.getInstance(project) as? HostUserManager)?.sessionStarted(lifetime)
    return id
  }

  @Synchronized
  fun stopSession() {
    // Stopping when no session runs does nothing.
    val (_, lifetime) = session ?: return
    session = null
    clientInfo = null
    // The fields are cleared before the lifetime ends, so anything reacting to the end already
    // sees no session.
    lifetime.terminate()
  }

  companion object {
    fun getInstance(project: Project): ClientSessionInfo = project.service()
  }
}
