package com.intellij.ide.session

import host.IdeHost
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import org.junit.jupiter.api.io.TempDir
import java.io.ByteArrayOutputStream
import java.io.PrintStream
import java.nio.file.Path
import java.util.concurrent.CompletableFuture

// The licensing and session classes are reached as the program joins them and stop where their emptied string table
// is first loaded (in this JVM: the first time by cutting the empty table, later as a class that could not be initialised).
class LicensingSessionTest {
  private fun failedAtStringTable(description: String) =
    "StringIndexOutOfBoundsException" in description || "Could not initialize class" in description

  @Test
  fun `a plug-in loaded at run time reaches the descriptor's plug-in listener`() {
    val output = ByteArrayOutputStream()
    val out = System.out
    System.setOut(PrintStream(output, true))
    try {
      IdeHost().command("plugin-loaded org.example.plugin")
    }
    finally {
      System.setOut(out)
    }
    val line = output.toString().lines().first { it.startsWith("listener com.intellij.ide.session.RemotePluginListener failed: ") }
    assertTrue(failedAtStringTable(line), line)
  }

  @Test
  fun `a licence request stops at the licensing client's hidden data`(@TempDir cacheDir: Path) {
    val failure = assertThrows<LinkageError> {
      RemoteLicenseClient(null, 1, "localhost", emptyList(), "", CompletableFuture.completedFuture(null), { _, _ -> }, { _, _ -> },
                          0L, cacheDir.toFile())
    }
    assertTrue(failedAtStringTable(failure.toString() + failure.cause), failure.toString())
  }
}
