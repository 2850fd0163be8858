// Stand-in for the IDE platform's registry value: read from the system property of the key's name; listeners are kept
// for the disposable's life (nothing changes a value while the host runs).
package com.intellij.openapi.util.registry

import com.intellij.openapi.Disposable
import java.awt.Color

class RegistryValue(val key: String) {
  private val listeners = java.util.concurrent.CopyOnWriteArrayList<RegistryValueListener>()

  fun asString(): String? = System.getProperty(key)

  fun asBoolean(): Boolean = asString()?.toBoolean() ?: false

  fun asInteger(): Int = asString()?.trim()?.toIntOrNull() ?: 0

  /** A colour written as hex RGB (`ff00ff`) or `r,g,b`; the default otherwise. */
  fun asColor(defaultValue: Color?): Color? {
    val value = asString()?.trim() ?: return defaultValue
    val parts = value.split(',').mapNotNull { it.trim().toIntOrNull() }
    return when {
      parts.size == 3 -> Color(parts[0], parts[1], parts[2])
      else -> value.removePrefix("#").toIntOrNull(16)?.let { Color(it) } ?: defaultValue
    }
  }

  fun addListener(listener: RegistryValueListener, parentDisposable: Disposable) {
    listeners.add(listener)
  }
}

interface RegistryValueListener {
  fun afterValueChanged(value: RegistryValue) {}
}
