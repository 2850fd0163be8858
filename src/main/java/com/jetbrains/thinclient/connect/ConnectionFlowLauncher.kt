/*
 * Runs at most one connection flow for the client on its own coroutine scope. launch records the
 * arguments together with a lazily started job and returns a result whose proceed() starts that
 * job. While the job is not completed, a launch with the same link is joined and one with another
 * link is refused. The flow runs connect attempts and, once connected, watches the session's
 * connected property, starting a reconnection on each drop. Any failure other than cancellation
 * terminates the connection manager's session with the connection-failed exit code.
 */
package com.jetbrains.thinclient.connect

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler
import com.jetbrains.thinclient.connect.result.ConnectionFailure
import com.jetbrains.thinclient.connect.result.ConnectionJoined
import com.jetbrains.thinclient.connect.result.ConnectionResult
import com.jetbrains.thinclient.connect.result.ConnectionStarted
import com.jetbrains.thinclient.connect.state.ConnectionServices
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.launch
import java.util.concurrent.CancellationException

/**
 * Launches the connection flow for a join link: connect attempts until one succeeds (ConnectAttemptCoroutine), then
 * the connected session, reconnected over the same context whenever its wire drops (ReconnectCoroutine). The client
 * runs one flow: a launch with the same link joins it, one with another link fails.
 */
class ConnectionFlowLauncher private constructor() {
  /**
   * The SupervisorJob keeps one failed flow from cancelling the scope, so later launches can still
   * use it.
   */
  private val scope = CoroutineScope(SupervisorJob() + Dispatchers.Default)
  @Volatile
  private var running: Pair<ConnectionFlowArguments, Job>? = null

  @Synchronized
  fun launch(arguments: ConnectionFlowArguments): ConnectionResult {
    // A completed job no longer blocks anything, so a new flow may start for any link once the old
    // one has ended.
    running?.takeIf { !it.second.isCompleted }?.let { (runningArguments, _) ->
      return if (runningArguments.uri == arguments.uri) ConnectionJoined
      else ConnectionFailure("a connection to ${runningArguments.uri.host} runs already")
    }
    // The holder is replaced only when a new flow is created; a joined or refused launch returns
    // above and leaves it as it was.
    ClientSessionHolder.current = ClientSessionHolder(arguments)
    // Connect attempts are capped at MAX_ATTEMPTS, which is 3.
    val settings = ConnectionSettings(arguments.uri, arguments.username, RetryPolicy(MAX_ATTEMPTS))
    // With LAZY, nothing runs until the caller calls proceed() on the returned ConnectionStarted;
    // a second start() on the same job has no effect.
    val job = scope.launch(start = kotlinx.coroutines.CoroutineStart.LAZY) { runFlow(settings) }
    running = arguments to job
    return ConnectionStarted { job.start() }
  }

  private suspend fun runFlow(settings: ConnectionSettings) {
    val manager = ConnectionServices.manager
    try {
      val attempts = ConnectAttemptCoroutine(settings, ConnectionProgressWindow(settings.presentableName()), SecureWirePinHandler()) { context ->
        runConnectedSession(context, settings)
      }
      // The attempts run under the lifetime of the manager's current session.
      coroutineScope { attempts(this, manager.session().lifetime) }
    }
    catch (e: CancellationException) {
      // Cancellation is rethrown so that cancelling the job is not reported as a connection
      // failure below.
      throw e
    }
    catch (e: Throwable) {
      LOG.warn("connection to ${settings.presentableName()} failed", e)
      // Any other failure ends the manager's session as Terminated with exit code 2 and the
      // exception's message, or its toString() when it has no message.
      manager.terminate(ConnectionStateKind.Terminated(ConnectionErrorCode.CONNECTION_FAILED.exitCode(), e.message ?: e.toString()))
    }
  }

  /**
   * Returns Nothing: it suspends until its scope is cancelled, and the reconnections it launches
   * are children of that scope, so they end with it.
   */
  private suspend fun runConnectedSession(context: ClientContext, settings: ConnectionSettings): Nothing = coroutineScope {
    val reconnector = ThinClientConnector2.create(context)
    val reconnectionSettings = MutableStateFlow(settings)
    // Holds only the latest reconnection job and is written from the advise callback.
    var reconnection: Job? = null
    context.session.connected.advise(context.lifetime) { connected ->
      if (connected) {
        ConnectionServices.manager.setConnectionState(ConnectionStateKind.Connected)
      }
      else if (context.lifetime.isAlive) {
        // A drop while the context lifetime lives cancels the previous reconnection before a new
        // one starts, so drops do not pile up reconnections.
        reconnection?.cancel()
        reconnection = launch { reconnector.ReconnectCoroutine(reconnectionSettings, context.pingTracker)(this) }
      }
    }
    // Keeps this scope open so the subscription above and any reconnection keep running.
    awaitCancellation()
  }

  companion object {
    private val LOG = Logger.getInstance(ConnectionFlowLauncher::class.java)
    private const val MAX_ATTEMPTS = 3

    @JvmStatic
    val instance: ConnectionFlowLauncher = ConnectionFlowLauncher()
  }
}
