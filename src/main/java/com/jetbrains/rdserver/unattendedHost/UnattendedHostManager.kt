package com.jetbrains.rdserver.unattendedHost

import com.intellij.openapi.components.service

// Whether this IDE runs as a host nobody sits at (started for remote use only); the host example is attended
class UnattendedHostManager {
  val isUnattendedMode: Boolean = false

  companion object {
    fun getInstance(): UnattendedHostManager = service()
  }
}
