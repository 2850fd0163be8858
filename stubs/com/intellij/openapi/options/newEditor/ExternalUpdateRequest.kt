// Stand-in for the IDE platform's topic that asks the settings dialog to look at a page again (e.g. its modified state).
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable

interface ExternalUpdateRequest {
  fun requestUpdate(configurable: Configurable)

  companion object {
    @JvmField
    val TOPIC: Class<ExternalUpdateRequest> = ExternalUpdateRequest::class.java
  }
}
