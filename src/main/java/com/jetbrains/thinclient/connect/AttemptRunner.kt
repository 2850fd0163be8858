/*
 * Ties a connected session's run to its connection lifetime. The session action is launched as a
 * child coroutine, and termination of the lifetime both cancels it and marks the attempt as
 * restarting.
 */
package com.jetbrains.thinclient.connect

import com.intellij.openapi.diagnostic.Logger
import kotlinx.coroutines.CompletableDeferred
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.launch
import kotlin.time.Duration

/** Runs the connected client's session until the connection's lifetime ends; the attempt is then restarted. */
internal class AttemptRunner(
  private val attempt: ThinClientConnector,
  private val context: ClientContext,
  private val elapsed: Duration,
  private val connectAction: suspend (ClientContext) -> Unit,
) {
  suspend fun invoke(scope: CoroutineScope) {
    LOG.info("connected to ${context.session.displayName()} in ${elapsed.inWholeMilliseconds} ms")
    val ended = CompletableDeferred<Unit>()
    // The deferred turns the lifetime's termination callback into something this coroutine can
    // suspend on; invoke resumes only once termination completes it.
    context.lifetime.onTermination { ended.complete(Unit) }
    val session = scope.launch { connectAction(context) }
    ended.await()
    // This cancels the session if it is still running; if connectAction has already returned, it
    // does nothing. markRestarting is called only after that.
    session.cancel()
    attempt.markRestarting()
  }

  private companion object {
    private val LOG = Logger.getInstance(AttemptRunner::class.java)
  }
}
