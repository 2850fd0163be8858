/*
 * Suspends the calling coroutine until the given transfer future completes.
 */
package com.jetbrains.thinclient.actions.internal

import kotlinx.coroutines.future.await
import java.util.concurrent.CompletableFuture

internal suspend fun awaitTransfer(future: CompletableFuture<Unit>) {
  future.await()
}
