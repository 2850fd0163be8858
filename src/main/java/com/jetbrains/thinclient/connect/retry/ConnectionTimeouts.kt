/*
 * Gives the pause between connection attempts through a supplier that is read on each call, and
 * every call builds a new Timeouts from the fixed 2000 ms.
 */
package com.jetbrains.thinclient.connect.retry

import java.util.function.Supplier

/** How long the client waits between connection attempts. */
object ConnectionTimeouts {
  private const val RETRY_DELAY_MS = 2000L

  val provider: Provider = Provider()

  fun reconnectDelay(): Supplier<Long> = Supplier { provider.current().retryDelay() }

  class Provider {
    fun current(): Timeouts = Timeouts(RETRY_DELAY_MS)
  }

  class Timeouts(private val retryDelayMs: Long) {
    fun retryDelay(): Long = retryDelayMs
  }
}
