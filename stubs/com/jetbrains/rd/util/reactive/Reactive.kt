// Stand-in for the rd framework's reactive values: sources, signals, properties, optional properties and viewable lists whose subscriptions end
// with a lifetime; and the scheduler a handler runs on.
package com.jetbrains.rd.util.reactive

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.channels.awaitClose
import java.util.concurrent.CopyOnWriteArrayList

interface IScheduler {
  fun queue(action: Runnable)
}

interface ISource<out T> {
  fun advise(lifetime: Lifetime, handler: (T) -> Unit)
}

/** A value that tells its subscribers about each change; advising also tells the current value. */
interface IPropertyView<out T> : ISource<T> {
  val value: T

  /** The current value, then each change, for as long as the flow is collected. */
  fun asFlow(): kotlinx.coroutines.flow.Flow<T> = sourceFlow(this)
}

interface IProperty<T> : IPropertyView<T> {
  override var value: T
  fun set(newValue: T) {
    value = newValue
  }
}

open class Property<T>(initial: T) : IProperty<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  override var value: T = initial
    set(newValue) {
      if (field == newValue) return
      field = newValue
      for (handler in handlers) handler(newValue)
    }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
    handler(value)
  }
}

/** A list that tells its subscribers about each added, replaced and removed element. */
interface IViewableList<V : Any> : List<V>, ISource<IViewableList.Event<V>> {
  sealed class Event<V>(val index: Int) {
    class Add<V>(index: Int, val newValue: V) : Event<V>(index)
    class Update<V>(index: Int, val oldValue: V, val newValue: V) : Event<V>(index)
    class Remove<V>(index: Int, val oldValue: V) : Event<V>(index)
  }
}

class ViewableList<V : Any> : IViewableList<V>, AbstractMutableList<V>() {
  private val elements = ArrayList<V>()
  private val handlers = CopyOnWriteArrayList<(IViewableList.Event<V>) -> Unit>()

  override val size: Int get() = elements.size
  override fun get(index: Int): V = elements[index]

  override fun add(index: Int, element: V) {
    elements.add(index, element)
    fire(IViewableList.Event.Add(index, element))
  }

  override fun set(index: Int, element: V): V {
    val old = elements.set(index, element)
    fire(IViewableList.Event.Update(index, old, element))
    return old
  }

  override fun removeAt(index: Int): V {
    val old = elements.removeAt(index)
    fire(IViewableList.Event.Remove(index, old))
    return old
  }

  private fun fire(event: IViewableList.Event<V>) {
    for (handler in handlers) handler(event)
  }

  /** Tells the handler of every element already in the list, then of each change. */
  override fun advise(lifetime: Lifetime, handler: (IViewableList.Event<V>) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
    elements.toList().forEachIndexed { index, element -> handler(IViewableList.Event.Add(index, element)) }
  }
}

/** Runs the handler on the first event only. */
fun <T> ISource<T>.adviseOnce(lifetime: Lifetime, handler: (T) -> Unit) {
  val nested = lifetime.createNested()
  advise(nested) { value ->
    if (!nested.isAlive) return@advise
    nested.terminate()
    handler(value)
  }
}

/** Keeps the target list equal to this list with each element transformed. */
fun <S : Any, T : Any> IViewableList<S>.flowInto(lifetime: Lifetime, target: MutableList<T>, transform: (S) -> T) {
  advise(lifetime) { event ->
    when (event) {
      is IViewableList.Event.Add -> target.add(event.index, transform(event.newValue))
      is IViewableList.Event.Update -> target[event.index] = transform(event.newValue)
      is IViewableList.Event.Remove -> target.removeAt(event.index)
    }
  }
}

/** Sets the value for as long as the lifetime lasts; at its end the previous value comes back. */
fun <T> IProperty<T>.setValue(lifetime: Lifetime, value: T) {
  val previous = this.value
  this.value = value
  lifetime.onTermination { this.value = previous }
}

/** Runs the action each time the value becomes false, with a lifetime that ends when it becomes true again. */
fun IPropertyView<Boolean>.whenFalse(lifetime: Lifetime, action: (Lifetime) -> Unit) {
  var current: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
  advise(lifetime) { value ->
    current?.terminate()
    current = null
    if (!value) action(lifetime.createNested().also { current = it })
  }
}

open class Signal<T> : ISource<T> {
  private val handlers = CopyOnWriteArrayList<(T) -> Unit>()

  fun fire(value: T) = handlers.forEach { it(value) }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    if (!lifetime.isAlive) return
    handlers.add(handler)
    lifetime.onTermination { handlers.remove(handler) }
  }
}

fun Signal<Unit>.fire() = fire(Unit)

/** A property that may have no value yet: subscribers hear of values only. */
open class OptProperty<T : Any> : ISource<T> {
  private val change = Signal<T>()

  @Volatile
  var valueOrNull: T? = null
    private set

  fun set(newValue: T) {
    if (valueOrNull == newValue) return
    valueOrNull = newValue
    change.fire(newValue)
  }

  override fun advise(lifetime: Lifetime, handler: (T) -> Unit) {
    change.advise(lifetime, handler)
    valueOrNull?.let(handler)
  }

  /** The value once there is one, then each change, for as long as the flow is collected. */
  fun asFlow(): kotlinx.coroutines.flow.Flow<T> = sourceFlow(this)

  /** Runs the handler for each value with a lifetime that ends when the value changes. */
  fun view(lifetime: Lifetime, handler: (Lifetime, T) -> Unit) {
    var current: com.jetbrains.rd.util.lifetime.LifetimeDefinition? = null
    advise(lifetime) { value ->
      current?.terminate()
      handler(lifetime.createNested().also { current = it }, value)
    }
  }
}

private fun <T> sourceFlow(source: ISource<T>): kotlinx.coroutines.flow.Flow<T> = kotlinx.coroutines.flow.callbackFlow {
  val lifetime = com.jetbrains.rd.util.lifetime.LifetimeDefinition()
  source.advise(lifetime) { trySend(it) }
  awaitClose { lifetime.terminate() }
}

/** A previous value that may be absent. */
sealed class Maybe<out T> {
  object None : Maybe<Nothing>()
  class Just<out T>(val value: T) : Maybe<T>()

  val asNullable: T? get() = (this as? Just<T>)?.value

  override fun toString(): String = if (this is Just<*>) value.toString() else "None"
}

/** Runs the handler for each value with the value before it. */
fun <T> ISource<T>.adviseWithPrev(lifetime: Lifetime, handler: (prev: Maybe<T>, cur: T) -> Unit) {
  var previous: Maybe<T> = Maybe.None
  advise(lifetime) { value ->
    handler(previous, value)
    previous = Maybe.Just(value)
  }
}

/** A map that tells its subscribers about each key put (with its value) or removed (with null). */
class ViewableMap<K : Any, V : Any> : AbstractMutableMap<K, V>(), ISource<Pair<K, V?>> {
  private val entriesMap = java.util.concurrent.ConcurrentHashMap<K, V>()
  private val changes = Signal<Pair<K, V?>>()

  override val entries: MutableSet<MutableMap.MutableEntry<K, V>> get() = entriesMap.entries

  override fun put(key: K, value: V): V? = entriesMap.put(key, value).also { changes.fire(key to value) }

  override fun remove(key: K): V? = entriesMap.remove(key)?.also { changes.fire(key to null) }

  /** Tells the handler of every entry already in the map, then of each change. */
  override fun advise(lifetime: Lifetime, handler: (Pair<K, V?>) -> Unit) {
    changes.advise(lifetime, handler)
    entriesMap.forEach { (key, value) -> handler(key to value) }
  }
}
