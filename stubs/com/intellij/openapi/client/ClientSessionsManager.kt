// Stand-in for the IDE platform's client sessions manager: the application's client session, made by the host example,
// and each project's client sessions (the host's own, then one per connected guest).
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

object ClientSessionsManager {
  @JvmStatic
  fun getAppSession(): ClientAppSession? = registeredAppSession ?: ApplicationManager.getApplication().appSession

  @Volatile
  private var registeredAppSession: ClientAppSession? = null

  /** The client's application session on a connection to the backend, in place of the one the host made. */
  fun registerSession(disposable: com.intellij.openapi.Disposable, session: ClientAppSession) {
    registeredAppSession = session
  }

  fun registerSession(disposable: com.intellij.openapi.Disposable, session: ClientProjectSession) {
    sessionsOf(session.project).add(session)
  }

  private val projectSessions = ConcurrentHashMap<Project, MutableList<ClientProjectSession>>()

  private fun sessionsOf(project: Project): MutableList<ClientProjectSession> =
    projectSessions.computeIfAbsent(project) {
      Disposer.register(project) { projectSessions.remove(project) }
      CopyOnWriteArrayList(listOf(ClientProjectSession(project, ClientId.localId)))
    }

  @JvmStatic
  fun getProjectSession(project: Project, clientId: ClientId): ClientProjectSession? = sessionsOf(project).firstOrNull { it.clientId == clientId }

  @JvmStatic
  fun getProjectSessions(project: Project, kind: ClientKind): List<ClientProjectSession> = sessionsOf(project).filter { kind.matches(it) }

}
