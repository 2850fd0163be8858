/*
 * Before the editor saves every open document, this listener queues a save-all request on the
 * frontend session's asynchronous request executor, so that the session is told about the save.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.openapi.fileEditor.FileDocumentManagerListener
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.getFrontendAppSession
import com.jetbrains.thinclient.document.requests.FrontendSaveAllRequest

internal class FrontendSaveAllDocumentsListener : FileDocumentManagerListener {

  override fun beforeAllDocumentsSaving() {
    val frontendAppSession = getFrontendAppSession()
    FrontendAsyncRequestExecutor.getInstance(frontendAppSession).submitRequest(FrontendSaveAllRequest())
  }
}
