/*
 * Tests connecting to a local backend server. The starter turns a tcp join link into the server's
 * endpoint, and a link without a port fails. The flow launcher shares one pending flow per link
 * and, when its connect attempts fail, ends the session with the connection-failed exit code.
 */
package com.jetbrains.thinclient.connect

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connect.errors.ConnectFailureException
import com.jetbrains.thinclient.connect.result.ConnectionFailure
import com.jetbrains.thinclient.connect.result.ConnectionJoined
import com.jetbrains.thinclient.connect.state.ConnectionServices
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import host.BackendServer
import host.BackendStandIn
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.runBlocking
import kotlinx.coroutines.withTimeout
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Assertions.assertSame
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows
import java.net.URI

class ConnectionFlowTest {
  /**
   * Only the link differs between tests; the user and the retry policy are fixed.
   */
  private fun settings(link: String) = ConnectionSettings(URI.create(link), "user", RetryPolicy(3))

  @Test
  fun `the connection starter resolves a join link to the backend's endpoint`() = runBlocking {
    val server = BackendServer(BackendStandIn())
    // Port 0 lets the system pick a free port, which listen returns so the link can name it.
    val port = server.listen(0)
    try {
      val info = ConnectionStarter.connect(LifetimeDefinition(), settings("tcp://127.0.0.1:$port/join"), null)
      assertEquals(port, info.endpoints().single().port)
      assertEquals("tcp://127.0.0.1:$port/join", info.sessionData.link?.url)
    }
    finally {
      server.close()
    }
  }

  @Test
  fun `a join link without a port has no backend to connect to`() {
    // runBlocking sits inside assertThrows so the ConnectFailureException thrown in the coroutine
    // reaches the assertion.
    assertThrows<ConnectFailureException> { runBlocking { ConnectionStarter.connect(LifetimeDefinition(), settings("tcp://127.0.0.1/join"), null) } }
  }

  // The first connection's retry loop (ConnectAttemptCoroutine) stops at its emptied string table; the flow ends the
  // session as failed. A launch with the same link meanwhile joins the flow, one with another link is refused.
  @Test
  fun `the connection flow runs the connect attempts and ends the session when they fail`() = runBlocking {
    val server = BackendServer(BackendStandIn())
    val port = server.listen(0)
    try {
      val link = URI.create("tcp://127.0.0.1:$port/join")
      // The link is registered with the connection manager first; its session is the one whose
      // state is awaited below.
      ConnectionServices.manager.startConnection(link)
      val launcher = ConnectionFlowLauncher.instance
      val result = launcher.launch(ConnectionFlowArguments("user", link))
      assertSame(ConnectionJoined, launcher.launch(ConnectionFlowArguments("user", link)))
      assertTrue(launcher.launch(ConnectionFlowArguments("user", URI.create("tcp://127.0.0.1:1/other"))) is ConnectionFailure)
      // The first flow's attempts are let go only after the duplicate launches have been checked
      // against it.
      result.proceed()
      // The ten-second timeout keeps a session that never terminates from hanging the test. first
      // returns the first Terminated state the flow emits.
      val state = withTimeout(10_000) {
        ConnectionServices.manager.session().connectionState().asFlow().first { it is ConnectionStateKind.Terminated }
      } as ConnectionStateKind.Terminated
      assertEquals(ConnectionErrorCode.CONNECTION_FAILED.exitCode(), state.exitCode)
    }
    finally {
      server.close()
    }
  }
}
