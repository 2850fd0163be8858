/*
 * Points the log-path system property at a temporary folder holding one session folder, then
 * starts the host. Checks that the single registered log provider fails in its class initializer
 * when asked for additional log files.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import host.IdeHost
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.File

class ThinClientLogProviderTest {
  @Test
  fun `the descriptor's log provider stops at its emptied string table before listing the session folders`(@TempDir logs: File) {
    File(logs, "session-1").mkdirs()
    System.setProperty("idea.log.path", logs.path)
    IdeHost()
    val failure = assertThrows<ExceptionInInitializerError> { LogProvider.EP.extensionList.single().getAdditionalLogFiles(null) }
    assertTrue(failure.cause is StringIndexOutOfBoundsException)
    System.clearProperty("idea.log.path")
  }
}
