// Stand-in for the IDE platform's action toolbar: the toolbar a component sits in (a Swing ancestor) and its button size.
package com.intellij.openapi.actionSystem

import java.awt.Component
import java.awt.Dimension
import javax.swing.SwingUtilities

interface ActionToolbar {
  fun updateActionsImmediately()

  companion object {
    @JvmField
    val DEFAULT_MINIMUM_BUTTON_SIZE: Dimension = Dimension(22, 22)

    @JvmStatic
    fun findToolbarBy(component: Component): ActionToolbar? =
      generateSequence(component) { it.parent }.filterIsInstance<ActionToolbar>().firstOrNull()
  }
}

enum class ActionUiKind { TOOLBAR, POPUP, MAIN_MENU }
