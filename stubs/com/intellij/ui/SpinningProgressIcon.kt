// Stand-in for the IDE platform's spinning progress icon: a still 16x16 circle.
package com.intellij.ui

import java.awt.Component
import java.awt.Graphics
import javax.swing.Icon

class SpinningProgressIcon : Icon {
  override fun paintIcon(c: Component?, g: Graphics, x: Int, y: Int) = g.drawOval(x + 2, y + 2, 12, 12)
  override fun getIconWidth(): Int = 16
  override fun getIconHeight(): Int = 16
}
