/*
 * Keeps a project's host-side session services, reached through the project service. At present it
 * holds a single guest-connections object handed out as x.
 */
package com.intellij.cwm.plugin.host.services

import com.intellij.cwm.plugin.host.GuestConnections
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rdserver.B.x

// The host's session services of a project
class HostServices(val project: Project) {
  /**
   * Each project's service builds its own GuestConnections once and returns that same object on
   * every call.
   */
  private val connectionManager = GuestConnections()

  fun connectionManager(): x = connectionManager

  companion object {
    fun getInstance(project: Project): HostServices = project.service()
  }
}
