// Stand-in for the IDE platform's action callback: done or rejected, told to its handlers once.
package com.intellij.openapi.util

import java.util.concurrent.CopyOnWriteArrayList

/**
 * Unlike the platform's ActionCallback, which is a Disposable, this stub implements no Disposable.
 */
open class ActionCallback {
  @Volatile
  var isDone: Boolean = false
    private set

  @Volatile
  var isRejected: Boolean = false
    private set
  private val doneHandlers = CopyOnWriteArrayList<Runnable>()
  private val rejectedHandlers = CopyOnWriteArrayList<Runnable>()

  fun setDone() {
    if (isDone || isRejected) return
    isDone = true
    doneHandlers.forEach(Runnable::run)
  }

  fun setRejected() {
    if (isDone || isRejected) return
    isRejected = true
    rejectedHandlers.forEach(Runnable::run)
  }

  fun doWhenDone(runnable: Runnable): ActionCallback = apply { if (isDone) runnable.run() else doneHandlers.add(runnable) }

  fun doWhenRejected(runnable: Runnable): ActionCallback = apply { if (isRejected) runnable.run() else rejectedHandlers.add(runnable) }

  companion object {
    @JvmField val DONE: ActionCallback = ActionCallback().apply { setDone() }
    @JvmField val REJECTED: ActionCallback = ActionCallback().apply { setRejected() }
  }
}
