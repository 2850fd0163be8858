// Stand-in for the IDE platform's classic-UI toolbar button look: paints the component's background.
package com.intellij.openapi.actionSystem.ex

import java.awt.Graphics
import javax.swing.JComponent

open class ActionButtonLook {
  open fun paintBackground(g: Graphics, component: JComponent) {
    if (component.isOpaque) {
      g.color = component.background
      g.fillRect(0, 0, component.width, component.height)
    }
  }

  open fun updateUI() {}

  companion object {
    @JvmField
    val SYSTEM_LOOK: ActionButtonLook = ActionButtonLook()
  }
}
