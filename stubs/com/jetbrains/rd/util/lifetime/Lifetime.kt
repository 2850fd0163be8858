// Stand-in for the rd framework's lifetimes: a scope whose end runs what was registered on it, newest first.
package com.jetbrains.rd.util.lifetime

import java.util.concurrent.CopyOnWriteArrayList

open class Lifetime internal constructor() {
  private val actions = CopyOnWriteArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  fun onTermination(action: () -> Unit) {
    if (isAlive) actions.add(action) else action()
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested -> onTermination { nested.terminate() } }

  protected fun terminateActions() {
    if (!isAlive) return
    isAlive = false
    for (action in actions.reversed()) action()
    actions.clear()
  }

  companion object {
    val Eternal: Lifetime = Lifetime()
  }
}

class LifetimeDefinition : Lifetime() {
  val lifetime: Lifetime get() = this

  fun terminate() = terminateActions()
}
