package com.jetbrains.rdclient.requests

import com.intellij.openapi.client.ClientAppSession

/** Sends the client's requests to the backend over the session's protocol, one per session. */
class FrontendAsyncRequestExecutor(private val session: ClientAppSession) {
  fun submitRequest(request: FrontendSimpleRequest) {
    session.protocol.send(request.createModel())
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): FrontendAsyncRequestExecutor = session.getService(FrontendAsyncRequestExecutor::class.java)
  }
}
