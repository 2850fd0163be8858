// Stand-in for the IDE platform's observable properties: a value that tells its listeners after each change.
package com.intellij.openapi.observable.properties

import java.util.concurrent.CopyOnWriteArrayList

interface ObservableProperty<T> {
  fun get(): T
  fun afterChange(listener: (T) -> Unit)
}

interface ObservableMutableProperty<T> : ObservableProperty<T> {
  fun set(value: T)
}

open class AtomicBooleanProperty(initial: Boolean) : ObservableMutableProperty<Boolean> {
  @Volatile
  private var value = initial
  private val listeners = CopyOnWriteArrayList<(Boolean) -> Unit>()

  override fun get(): Boolean = value

  override fun set(value: Boolean) {
    this.value = value
    for (listener in listeners) listener(value)
  }

  override fun afterChange(listener: (Boolean) -> Unit) {
    listeners.add(listener)
  }
}
