/*
 * Tells whether the feature is on by reading the current value of the enabled flag in the
 * application-level system settings service.
 */
package com.intellij.cwm.plugin.common

import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.openapi.components.service

object CodeWithMeAvailabilityService {
  fun isAvailable(): Boolean = service<CodeWithMeSystemSettings>().isCodeWithMeEnabled.value
}
