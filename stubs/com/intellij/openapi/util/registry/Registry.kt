// Stand-in for the IDE platform's registry of advanced settings: a key's value comes from the system property of the
// same name; an unset key has the default (false for a flag).
package com.intellij.openapi.util.registry

object Registry {
  @JvmStatic
  fun `is`(key: String): Boolean = System.getProperty(key)?.toBoolean() ?: false

  @JvmStatic
  fun `is`(key: String, defaultValue: Boolean): Boolean = System.getProperty(key)?.toBoolean() ?: defaultValue

  @JvmStatic
  fun intValue(key: String, defaultValue: Int, minValue: Int, maxValue: Int): Int =
    (System.getProperty(key)?.toIntOrNull() ?: defaultValue).coerceIn(minValue, maxValue)

  @JvmStatic
  fun get(key: String): RegistryValue = RegistryValue(key)
}
