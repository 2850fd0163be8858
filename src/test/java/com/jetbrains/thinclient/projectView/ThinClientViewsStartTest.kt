/*
 * Reaches thin-client views through the host's project, settings and documentation commands, or by
 * loading their classes by name, and checks that each stops with a LinkageError during class
 * initialization. Opening a folder must also send the backend exactly one pane model, rooted at
 * that folder.
 */
package com.jetbrains.thinclient.projectView

import com.jetbrains.rd.ide.model.ProjectViewPaneModel
import host.IdeHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.File

class ThinClientViewsStartTest {
  /** A class whose static initializer cut its emptied string table: the first load says so, later ones that it failed. */
  private fun assertStopsAtStringTable(name: String, load: () -> Unit) {
    val failure = assertThrows<LinkageError>(name) { load() }
    // Tests in one JVM share class state, so the same class can fail in either form depending on
    // the order the tests run in.
    assertTrue(failure is ExceptionInInitializerError && failure.cause is StringIndexOutOfBoundsException ||
               failure is NoClassDefFoundError && failure.message.orEmpty().startsWith("Could not initialize class"), "$name: $failure")
  }

  @Test
  fun `opening a folder sends its pane model to the backend, then the pane stops at its emptied string table`(@TempDir folder: File) {
    val host = IdeHost()
    host.openProject(folder.path)
    // Only ProjectViewPaneModel messages are kept, so other traffic from opening the project does
    // not affect the check.
    assertEquals(listOf(folder.absolutePath), host.backend.received.filterIsInstance<ProjectViewPaneModel>().map { it.rootPath })
    assertStopsAtStringTable("pane") { Class.forName("com.jetbrains.thinclient.projectView.ThinClientProjectViewPane") }
  }

  @Test
  fun `the settings command reaches the backend settings page, which stops at its emptied string table`() {
    val host = IdeHost()
    assertStopsAtStringTable("settings") { host.openSettings("thinclient.remote.settings") }
  }

  @Test
  fun `quick doc at an offset reaches the descriptor's provider, whose target stops at its emptied string table`(@TempDir folder: File) {
    val host = IdeHost()
    host.openProject(folder.path)
    // The file is written after the project is open, and offset 1 lies inside its single word.
    val file = File(folder, "a.txt").apply { writeText("word") }
    assertStopsAtStringTable("quick doc") { host.showDocumentation(file.path, 1) }
  }

  @Test
  fun `the other views stop at their emptied string tables when first loaded`() {
    for (name in listOf("projectView.dnd.ThinClientDnDSource",
                        "sshAgentProxy.ui.SshAuthRequestDialog", "cef.FrontendCefResourceHandler")) {
      // Names are relative to the thin-client package. Each class is asserted separately, so the
      // message names the one that failed.
      assertStopsAtStringTable(name) { Class.forName("com.jetbrains.thinclient.$name") }
    }
  }
}
