/*
 * Drives a host IDE through opening a project, looking up a service, a UI helper and a toolbar
 * action, and checks that each path reaches plug-in code and fails there while loading its string
 * table. The failure is seen either as a line the host prints or as a LinkageError, and one shared
 * predicate matches the text in both cases.
 */
package com.intellij.cwm.plugin

import com.intellij.cwm.plugin.common.control.createMoreUsersIconText
import com.intellij.cwm.plugin.common.users.UserManager
import host.IdeHost
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.lang.reflect.InvocationTargetException
import java.nio.file.Path

// Each job is reached from what the descriptor registers and stops where its emptied string table is first loaded
// (in this JVM: the first time by cutting the empty table, later as a class that could not be initialised).
class HostUsersTest {
  /**
   * Matches both failure forms. The tests pass the error's text together with its cause, so the
   * predicate matches whether the marker is on the error or on its cause.
   */
  private fun failedAtStringTable(description: String) =
    "StringIndexOutOfBoundsException" in description || "Could not initialize class" in description

  @Test
  fun `opening a project folder runs the listen-on-open activity`(@TempDir folder: Path) {
    val output = ByteArrayOutputStream()
    val out = System.out
    // The activity's failure is read from standard output, so output is captured with autoflush
    // and restored in finally even if opening throws.
    System.setOut(PrintStream(output, true))
    try {
      IdeHost().openProject(folder.toString())
    }
    finally {
      System.setOut(out)
    }
    // If the activity never reported, first throws NoSuchElementException and the test fails.
    val line = output.toString().lines().first { it.startsWith("project activity com.intellij.cwm.plugin.internal.RdServerOnProjectOpen failed: ") }
    assertTrue(failedAtStringTable(line), line)
  }

  @Test
  fun `the opened project's user manager is created on first use`(@TempDir folder: Path) {
    val project = IdeHost().openProject(folder.toString())
    val failure = assertThrows<LinkageError> { UserManager.getInstance(project) }
    assertTrue(failedAtStringTable(failure.toString() + failure.cause), failure.toString())
  }

  @Test
  fun `the avatar circles' text helper`() {
    val failure = assertThrows<LinkageError> { createMoreUsersIconText(3) }
    assertTrue(failedAtStringTable(failure.toString() + failure.cause), failure.toString())
  }

  @Test
  fun `the toolbar action opens the host's session popup`(@TempDir folder: Path) {
    val host = IdeHost()
    host.openProject(folder.toString())
    // runAction calls the action reflectively, so the real error is the targetException. The stack
    // check shows the named action class was running when it failed.
    val failure = assertThrows<InvocationTargetException> { host.runAction("CWMHostStartSession") }.targetException
    assertTrue(failure.stackTrace.any { it.className == "com.intellij.cwm.plugin.toolbar.CWMHostStartSessionAction" })
    assertTrue(failedAtStringTable(failure.toString() + failure.cause), failure.toString())
  }
}
