// Stand-in for the IDE platform's main-toolbar colours: the hover and press background of a header button.
package com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar

import com.intellij.openapi.actionSystem.ActionButtonComponent
import java.awt.Color
import javax.swing.JComponent

fun getHeaderBackgroundColor(component: JComponent, state: Int): Color? = when (state) {
  ActionButtonComponent.PUSHED -> Color(0, 0, 0, 0x30)
  ActionButtonComponent.POPPED -> Color(0, 0, 0, 0x18)
  else -> null
}
