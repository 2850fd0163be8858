// Stand-in for the rd framework's call: a request sent to the other side, answered by the handler that side set.
// In-process: the backend stand-in sets the handler when it receives the model that holds the call.
package com.jetbrains.rd.framework

import com.jetbrains.rd.framework.impl.RdTask
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler

class RdCall<TReq, TRes> {
  @Volatile
  private var handler: ((Lifetime, TReq) -> TRes)? = null

  /** The answering side's handler (the backend stand-in's). */
  fun set(handler: (Lifetime, TReq) -> TRes) {
    this.handler = handler
  }

  /** Starts the call; the task gets the other side's result, its failure, or is cancelled when the lifetime ends first. */
  fun start(lifetime: Lifetime, request: TReq, responseScheduler: IScheduler? = null): RdTask<TRes> {
    val task = RdTask<TRes>()
    lifetime.onTermination { task.set(RdTaskResult.Cancelled()) }
    val answer = handler ?: return task.also { it.set(RdTaskResult.Fault(IllegalStateException("no handler on the other side"))) }
    val run = Runnable {
      val result = try {
        RdTaskResult.Success(answer(lifetime, request))
      }
      catch (e: Throwable) {
        RdTaskResult.Fault<TRes>(e)
      }
      task.set(result)
    }
    if (responseScheduler != null) responseScheduler.queue(run) else run.run()
    return task
  }

  fun sync(request: TReq): TRes = start(Lifetime.Eternal, request).result.unwrap()

  suspend fun startSuspending(lifetime: Lifetime, request: TReq): TRes = start(lifetime, request).result.unwrap()

  suspend fun startSuspending(request: TReq): TRes = startSuspending(Lifetime.Eternal, request)
}

sealed class RdTaskResult<out T> {
  class Success<out T>(val value: T) : RdTaskResult<T>()
  class Cancelled<out T> : RdTaskResult<T>()
  class Fault<out T>(val error: Throwable) : RdTaskResult<T>()

  fun unwrap(): T = when (this) {
    is Success -> value
    is Cancelled -> throw java.util.concurrent.CancellationException("cancelled")
    is Fault -> throw error
  }
}
