/*
 * Starts the thin client against a backend server on a local port, once through startApplication
 * and once through a launch command. Each test checks the failure line the start prints. Each test
 * sends System.out to a buffer only while it runs and restores it in finally, then takes the first
 * line with the expected prefix. Either message is accepted: the first use of the failing class in
 * the JVM reports StringIndexOutOfBoundsException from its initializer, and any later use reports
 * Could not initialize class.
 */
package com.jetbrains.thinclient.starter

import host.BackendServer
import host.IdeHost
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import java.io.ByteArrayOutputStream
import java.io.PrintStream

// The start with a join link to the backend stand-in stops where ThinClientStarterBase's emptied string table is
// first loaded: when the host creates the descriptor's appStarter.
class ThinClientStartTest {
  @Test
  fun `the host runs the thin client starter with a join link`() {
    val output = ByteArrayOutputStream()
    val out = System.out
    System.setOut(PrintStream(output, true))
    try {
      val host = IdeHost()
      val port = BackendServer(host.backend).listen(0)
      // join blocks until the start ends, so its failure line is in the buffer before System.out
      // is restored.
      host.startApplication(listOf("thinClient", "tcp://127.0.0.1:$port/join"))!!.join()
    }
    finally {
      System.setOut(out)
    }
    val line = output.toString().lines().first { it.startsWith("starter thinClient failed: ") }
    assertTrue("StringIndexOutOfBoundsException" in line || "Could not initialize class" in line, line)
  }

  @Test
  fun `a second launch with the same link goes to the running starter`() {
    val output = ByteArrayOutputStream()
    val out = System.out
    System.setOut(PrintStream(output, true))
    try {
      val host = IdeHost()
      val port = BackendServer(host.backend).listen(0)
      host.command("launch thinClient tcp://127.0.0.1:$port/join")
    }
    finally {
      System.setOut(out)
    }
    val line = output.toString().lines().first { it.startsWith("launch failed: ") }
    assertTrue("StringIndexOutOfBoundsException" in line || "Could not initialize class" in line, line)
  }
}
