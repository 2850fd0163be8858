// Stand-in for the rd framework's spin wait: waits until a condition holds, the lifetime ends or the timeout passes.
package com.jetbrains.rd.util.threading

import com.jetbrains.rd.util.lifetime.Lifetime
import java.time.Duration

object SpinWait {
  @JvmStatic
  fun spinUntil(lifetime: Lifetime, timeout: Duration, condition: () -> Boolean): Boolean {
    val deadline = System.nanoTime() + timeout.toNanos()
    while (lifetime.isAlive && !condition()) {
      if (System.nanoTime() >= deadline) return false
      Thread.onSpinWait()
    }
    return condition()
  }
}
