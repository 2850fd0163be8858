/*
 * Per project, sends a diagnostics model over the frontend application session's protocol when the
 * service is created. It then answers fingerprint requests through that model's fingerprints call,
 * suspending until the backend's reply arrives.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.ThinClientDiagnosticsModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.getFrontendAppSession

internal val LOG: Logger = Logger.getInstance("#com.jetbrains.thinclient.diagnostics")

/** The project's diagnostics on the client: asks the backend for the current session's host fingerprints. */
class ThinClientDiagnosticsService(@Suppress("unused") private val project: Project) {
  // The model is sent once, when the service is built, and every later call goes through that same
  // model.
  private val model = ThinClientDiagnosticsModel().also { getFrontendAppSession().protocol.send(it) }

  // The call is bound to the eternal lifetime, so no lifetime ends it here.
  suspend fun getFingerprints(): FingerprintsData = model.fingerprints.startSuspending(Lifetime.Eternal, Unit)

  companion object {
    fun getInstance(project: Project): ThinClientDiagnosticsService = project.getService(ThinClientDiagnosticsService::class.java)
  }
}
