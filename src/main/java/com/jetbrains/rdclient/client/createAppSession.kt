/*
 * Builds the client's application session over a given protocol and the client's session of the
 * default project. registerComponents only sets a flag that other threads can read, and
 * preloadServices starts creating the request executor in a scope the caller supplies.
 */
package com.jetbrains.rdclient.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.application.impl.ApplicationImpl
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.project.ProjectManager
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch

/** The client's application session over a connection's protocol. */
class FrontendAppSessionImpl(val clientId: ClientId, val application: ApplicationImpl, protocol: Protocol) : ClientAppSession(protocol) {
  /**
   * This is volatile so that a read from another thread sees the flag once registerComponents has
   * set it. Only this class can set it, and nothing here sets it back to false.
   */
  @Volatile
  var componentsRegistered: Boolean = false
    private set

  fun registerComponents() {
    componentsRegistered = true
  }

  /** Creates the session's services ahead of their first use. */
  fun preloadServices(scope: CoroutineScope) {
    // launch returns at once, and the service is created inside the given scope. A failure there
    // is handled by that scope, not thrown to the caller of preloadServices.
    scope.launch { getService(FrontendAsyncRequestExecutor::class.java) }
  }
}

fun createAppSession(clientId: ClientId, application: ApplicationImpl, protocol: Protocol): FrontendAppSessionImpl =
  FrontendAppSessionImpl(clientId, application, protocol)

/** The client's session of the default project. */
fun createDefaultProjectSession(appSession: FrontendAppSessionImpl): ClientProjectSession =
  ClientProjectSession(ProjectManager.getInstance().defaultProject, appSession.clientId)
