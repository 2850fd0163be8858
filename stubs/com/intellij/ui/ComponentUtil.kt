// Stand-in for the IDE platform's component utilities: the nearest ancestor of a type.
package com.intellij.ui

import java.awt.Component

object ComponentUtil {
  @JvmStatic
  fun <T> getParentOfType(type: Class<out T>, component: Component?): T? {
    var current = component
    while (current != null) {
      if (type.isInstance(current)) return type.cast(current)
      current = current.parent
    }
    return null
  }
}
