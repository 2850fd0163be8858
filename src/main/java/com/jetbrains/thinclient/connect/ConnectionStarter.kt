/*
 * Runs a connection attempt on the IO dispatcher: a worker built from the settings, transport
 * lifetime and optional progress window serves as the withContext block, and its result becomes
 * the ConnectionInfo.
 */
package com.jetbrains.thinclient.connect

import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionInfo
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.withContext

object ConnectionStarter {
  private val logger = logger<ConnectionStarter>()

  /**
   * Suspends the caller until that worker returns or throws.
   */
  suspend fun connect(
    transportLifetime: Lifetime,
    connectionSettings: ConnectionSettings,
    progressWindow: ConnectionProgressWindow?,
  ) : ConnectionInfo = withContext(
    Dispatchers.IO,
    ConnectWorker(
      connectionSettings,
      transportLifetime,
      progressWindow,
      null
    )
  )
}
