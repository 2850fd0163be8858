// Stand-in for the IDE platform's settings editor: the panel that shows one page at a time and can switch to another.
package com.intellij.openapi.options.newEditor

import com.intellij.openapi.options.Configurable
import java.awt.BorderLayout
import javax.swing.JPanel

open class SettingsEditor : JPanel(BorderLayout()) {
  var selected: Configurable? = null
    private set

  fun select(configurable: Configurable) {
    selected = configurable
    removeAll()
    configurable.createComponent()?.let { add(it, BorderLayout.CENTER) }
    configurable.reset()
    revalidate()
  }
}
