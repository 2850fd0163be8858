package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.components.service
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.Graphics2D

/** Tells the unattended host how the client renders text, so that the host can lay remote UI text out to match. */
interface ThinClientFontMetricsReporterBase {
  /** Sends the metrics now and whenever the look and feel, scheme, registry or displays change, for the lifetime. */
  fun initialize(lifetime: Lifetime, session: RemoteControlSession)

  /** Text painted in [g] came out in another size than the host expected: sends the metrics of its font. */
  fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D)

  companion object {
    fun getInstance(): ThinClientFontMetricsReporterBase = service()
  }
}
