// Stand-in for the rd framework's task: the one result of a call, told to whoever advises it.
package com.jetbrains.rd.framework.impl

import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class RdTask<T> {
  @Volatile
  private var value: RdTaskResult<T>? = null
  private val handlers = CopyOnWriteArrayList<(RdTaskResult<T>) -> Unit>()

  val result: RdTaskResult<T> get() = value ?: error("the task has no result yet")

  @Synchronized
  fun set(result: RdTaskResult<T>) {
    if (value != null) return
    value = result
    handlers.forEach { it(result) }
  }

  fun advise(lifetime: Lifetime, handler: (RdTaskResult<T>) -> Unit) {
    val current = synchronized(this) { value ?: null.also { handlers.add(handler); lifetime.onTermination { handlers.remove(handler) } } }
    if (current != null) handler(current)
  }
}
