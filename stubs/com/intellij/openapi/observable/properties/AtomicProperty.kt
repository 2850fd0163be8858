// Stand-in for the IDE platform's atomic observable property of any type.
package com.intellij.openapi.observable.properties

import java.util.concurrent.CopyOnWriteArrayList

open class AtomicProperty<T>(initial: T) : ObservableMutableProperty<T> {
  @Volatile
  private var value = initial
  private val listeners = CopyOnWriteArrayList<(T) -> Unit>()

  override fun get(): T = value

  override fun set(value: T) {
    this.value = value
    for (listener in listeners) listener(value)
  }

  override fun afterChange(listener: (T) -> Unit) {
    listeners.add(listener)
  }
}
