package com.intellij.cwm.plugin.statistics

import java.util.concurrent.atomic.AtomicInteger

// The session's guest count, kept by the per-guest statistics managers
class CwmSessionStatisticsManager {
  private val guests = AtomicInteger()

  val currentGuestsCount: Int get() = guests.get()

  fun guestConnected() {
    guests.incrementAndGet()
  }

  fun guestDisconnected() {
    guests.decrementAndGet()
  }
}
