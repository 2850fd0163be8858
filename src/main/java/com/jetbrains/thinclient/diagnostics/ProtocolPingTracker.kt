/*
 * Runs a loop on the lifetime's coroutine scope that, every five seconds while the wire reports
 * connected, takes two measures and publishes them as state flows that start at 0. The direct
 * value is whatever the diagnostics model's ping returns, called on the IO dispatcher. The
 * UI-thread value is how long an empty switch to the EDT took, in whole milliseconds.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.CodeWithMeDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IPropertyView
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import java.io.IOException

/** Measures, while the wire is connected, the round trip to the backend and the wait for the UI thread, in milliseconds. */
class ProtocolPingTracker(lifetime: Lifetime, private val model: CodeWithMeDiagnosticsModel, private val connected: IPropertyView<Boolean>) {
  private val direct = MutableStateFlow(0L)
  private val uiThread = MutableStateFlow(0L)
  val pingDirect: StateFlow<Long> get() = direct
  val pingUiThread: StateFlow<Long> get() = uiThread

  init {
    lifetime.coroutineScope.launch {
      while (true) {
        if (connected.value) {
          try {
            // An IOException leaves the previous direct value in place, and the loop still goes on
            // to the UI-thread measure.
            direct.value = withContext(Dispatchers.IO) { model.ping() }
          }
          catch (_: IOException) {
          }
          val start = System.nanoTime()
          withContext(Dispatchers.EDT) {}
          // Nanoseconds are divided down to milliseconds with integer division, so a wait of 1.9
          // ms is published as 1.
          uiThread.value = (System.nanoTime() - start) / 1_000_000
        }
        // The delay also runs while disconnected, so the connected check repeats every 5000 ms.
        delay(PING_PERIOD_MS)
      }
    }
  }

  private companion object {
    private const val PING_PERIOD_MS = 5000L
  }
}
