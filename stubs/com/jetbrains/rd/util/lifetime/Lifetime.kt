// Stand-in for the rd framework's lifetimes: a scope whose end runs what was registered on it, newest first;
// nested lifetimes end with their parent.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.CopyOnWriteArrayList

open class Lifetime internal constructor() {
  private val actions = CopyOnWriteArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  /** A scope whose coroutines are cancelled when the lifetime ends. */
  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  fun onTermination(action: () -> Unit) {
    if (isAlive) actions.add(action) else action()
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition().also { nested -> onTermination { nested.terminate() } }

  /** Runs the opening while the lifetime is alive and the termination action on its value when the lifetime ends. */
  fun <T> bracketIfAliveEx(opening: () -> T, terminationAction: (T) -> Unit) {
    if (!isAlive) return
    val value = opening()
    onTermination { terminationAction(value) }
  }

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

class LifetimeDefinition() : Lifetime() {
  constructor(parent: Lifetime) : this() {
    parent.onTermination { terminate() }
  }

  val lifetime: Lifetime get() = this

  fun terminate() = terminateActions()
}

val Lifetime.isNotAlive: Boolean get() = !isAlive

/** One lifetime at a time under the parent: asking for the next ends the previous. */
class SequentialLifetimes(private val parent: Lifetime) {
  private var current: LifetimeDefinition? = null

  @Synchronized
  fun next(): LifetimeDefinition {
    current?.terminate()
    return LifetimeDefinition(parent).also { current = it }
  }
}
