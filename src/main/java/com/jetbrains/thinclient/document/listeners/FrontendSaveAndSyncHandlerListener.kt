/*
 * Relays the platform's save-and-sync hooks to the frontend session as asynchronous requests. A
 * refresh request goes out before each refresh, and a settings-save request goes out before each
 * save. Either hook does nothing when no frontend session is available.
 */
package com.jetbrains.thinclient.document.listeners

import com.intellij.ide.SaveAndSyncHandler.SaveTask
import com.intellij.ide.SaveAndSyncHandlerListener
import com.intellij.openapi.application.invokeLater
import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rdclient.requests.FrontendAsyncRequestExecutor
import com.jetbrains.thinclient.getFrontendAppSessionOrNull
import com.jetbrains.thinclient.document.requests.FrontendRefreshRequest
import com.jetbrains.thinclient.document.requests.FrontendSaveSettingsRequest

internal class FrontendSaveAndSyncHandlerListener : SaveAndSyncHandlerListener {
  override fun beforeRefresh() {
    FrontendAsyncRequestExecutor.getInstance(getFrontendAppSessionOrNull() ?: return).submitRequest(FrontendRefreshRequest())
  }

  override fun beforeSave(task: SaveTask, forceExecuteImmediately: Boolean) {
    // The session lookup and the submit run on a later event-dispatch turn rather than on the
    // calling thread.
    invokeLater {
      beforeSave(getFrontendAppSessionOrNull() ?: return@invokeLater, task, forceExecuteImmediately)
    }
  }

  private fun beforeSave(frontendAppSession: ClientAppSession, task: SaveTask, forceExecuteImmediately: Boolean) {
    // Both save flags pass through unchanged.
    FrontendAsyncRequestExecutor.getInstance(frontendAppSession).submitRequest(FrontendSaveSettingsRequest(task.forceSavingAllSettings, forceExecuteImmediately))
  }
}
