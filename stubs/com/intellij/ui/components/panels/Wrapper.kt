// Stand-in for the IDE platform's wrapper panel: holds one component that can be replaced.
package com.intellij.ui.components.panels

import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

open class Wrapper : JPanel(BorderLayout()) {
  fun setContent(content: JComponent?) {
    removeAll()
    content?.let { add(it, BorderLayout.CENTER) }
    revalidate()
    repaint()
  }
}
