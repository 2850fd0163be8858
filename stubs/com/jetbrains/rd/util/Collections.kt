// Stand-in for the rd framework's collection helpers and its static logger-factory registry.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlin.reflect.KClass

/** Adds the element for as long as the lifetime lasts; it must not be in the list yet. */
fun <T> MutableList<T>.addUnique(lifetime: Lifetime, element: T) {
  require(element !in this) { "$element is already in the list" }
  add(element)
  lifetime.onTermination { remove(element) }
}

interface ILoggerFactory

/** Per-type stacks of static values; the newest pushed value is the current one. */
class Statics<T : Any> private constructor() {
  private val stack = java.util.concurrent.CopyOnWriteArrayList<T>()

  fun push(value: T): AutoCloseable {
    stack.add(value)
    return AutoCloseable { stack.remove(value) }
  }

  fun get(): T? = stack.lastOrNull()

  companion object {
    private val all = java.util.concurrent.ConcurrentHashMap<KClass<*>, Statics<*>>()

    @Suppress("UNCHECKED_CAST")
    fun <T : Any> of(type: KClass<T>): Statics<T> = all.computeIfAbsent(type) { Statics<T>() } as Statics<T>
  }
}
