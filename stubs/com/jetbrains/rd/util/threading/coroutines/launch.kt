// Stand-in for the rd framework's coroutine launch on a lifetime: the coroutine is cancelled when the lifetime ends.
package com.jetbrains.rd.util.threading.coroutines

import com.jetbrains.rd.util.lifetime.Lifetime
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.Job
import kotlinx.coroutines.SupervisorJob
import kotlin.coroutines.CoroutineContext
import kotlinx.coroutines.launch as launchIn

fun Lifetime.launch(context: CoroutineContext = Dispatchers.Default, block: suspend CoroutineScope.() -> Unit): Job {
  val job = SupervisorJob()
  onTermination { job.cancel() }
  return CoroutineScope(job + context).launchIn(block = block)
}
