// Stand-in for the platform's promises: a result to come (value, error or cancellation), told to its handlers once.
package org.jetbrains.concurrency

import java.util.concurrent.CopyOnWriteArrayList
import java.util.function.Consumer

/**
 * Has only onSuccess and onError, whereas the platform's Promise also has then, onProcessed,
 * getState and blockingGet, among others.
 */
interface Promise<T> {
  fun onSuccess(handler: Consumer<in T>): Promise<T>
  fun onError(handler: Consumer<in Throwable>): Promise<T>
}

open class AsyncPromise<T> : Promise<T> {
  private var done = false
  private var value: T? = null
  private var error: Throwable? = null
  private val successHandlers = CopyOnWriteArrayList<Consumer<in T>>()
  private val errorHandlers = CopyOnWriteArrayList<Consumer<in Throwable>>()

  fun setResult(result: T?) = complete(result, null)

  fun setError(error: Throwable) = complete(null, error)

  fun cancel() = complete(null, java.util.concurrent.CancellationException())

  private fun complete(result: T?, failure: Throwable?) {
    synchronized(this) {
      if (done) return
      done = true
      value = result
      error = failure
    }
    @Suppress("UNCHECKED_CAST")
    if (failure == null) successHandlers.forEach { it.accept(result as T) } else errorHandlers.forEach { it.accept(failure) }
  }

  override fun onSuccess(handler: Consumer<in T>): Promise<T> = apply {
    val now = synchronized(this) { done.also { if (!it) successHandlers.add(handler) } }
    @Suppress("UNCHECKED_CAST")
    if (now && error == null) handler.accept(value as T)
  }

  override fun onError(handler: Consumer<in Throwable>): Promise<T> = apply {
    val now = synchronized(this) { done.also { if (!it) errorHandlers.add(handler) } }
    if (now) error?.let(handler::accept)
  }
}

object Promises {
  @JvmStatic
  fun <T> cancelledPromise(): Promise<T> = AsyncPromise<T>().apply { cancel() }

  @JvmStatic
  fun <T> resolvedPromise(value: T): Promise<T> = AsyncPromise<T>().apply { setResult(value) }
}
