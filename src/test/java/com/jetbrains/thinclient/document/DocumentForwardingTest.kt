/*
 * Sends the host's save and refresh commands. Checks that the backend received, in order, a
 * save-all request, a forced settings save and a refresh request.
 */
package com.jetbrains.thinclient.document

import host.IdeHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class DocumentForwardingTest {
  @Test
  fun `save all and refresh reach the backend through the listeners the descriptor joins`() {
    val host = IdeHost()
    host.command("save")
    host.command("refresh")
    assertEquals(
      listOf("RdSaveAllRequest", "RdSaveSettingsRequest(forceSavingAllSettings=true, forceExecuteImmediately=false)",
             "RdRefreshRequest"),
      host.backend.received.map { it.toString() })
  }
}
