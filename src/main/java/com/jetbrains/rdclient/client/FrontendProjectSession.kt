package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.FrontendProjectModel
import java.util.concurrent.ConcurrentHashMap

/** The client's own session of a project, the one connected to the backend. */
val Project.frontendProjectSession: ClientProjectSession
  get() = ClientSessionsManager.getProjectSession(this, ClientId.localId) ?: error("no frontend session for $this")

private val protocolModels = ConcurrentHashMap<ClientProjectSession, FrontendProjectModel>()

/** The project's protocol model, over the application session's protocol to the backend. */
val ClientProjectSession.protocolModel: FrontendProjectModel
  get() = protocolModels.computeIfAbsent(this) { session ->
    Disposer.register(session.project) { protocolModels.remove(session) }
    FrontendProjectModel(ClientSessionsManager.getAppSession()?.protocol ?: error("no frontend application session"), project.basePath)
  }
