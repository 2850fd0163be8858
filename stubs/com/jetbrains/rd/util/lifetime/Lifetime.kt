// Stand-in for the rd framework's lifetimes: a lifetime ends once, running what was registered on its termination;
// nested lifetimes end with their parent.
package com.jetbrains.rd.util.lifetime

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.SupervisorJob
import kotlinx.coroutines.cancel
import java.util.concurrent.CopyOnWriteArrayList

open class Lifetime internal constructor() {
  private val terminationActions = CopyOnWriteArrayList<() -> Unit>()

  @Volatile
  var isAlive: Boolean = true
    private set

  /** A scope whose coroutines are cancelled when the lifetime ends. */
  val coroutineScope: CoroutineScope by lazy {
    CoroutineScope(SupervisorJob() + Dispatchers.Default).also { scope -> onTermination { scope.cancel() } }
  }

  fun onTermination(action: () -> Unit) {
    if (this === Eternal) return
    if (!isAlive) return action()
    terminationActions.add(action)
  }

  fun createNested(): LifetimeDefinition = LifetimeDefinition(this)

  internal fun terminateLifetime() {
    if (this === Eternal || !isAlive) return
    isAlive = false
    for (action in terminationActions.reversed()) action()
    terminationActions.clear()
  }

  companion object {
    @JvmField
    val Eternal: Lifetime = Lifetime()
  }
}

class LifetimeDefinition(parent: Lifetime? = null) : Lifetime() {
  val lifetime: Lifetime get() = this

  init {
    parent?.onTermination { terminate() }
  }

  fun terminate() = terminateLifetime()
}

val Lifetime.isNotAlive: Boolean get() = !isAlive
