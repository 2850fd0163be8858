// Stand-in for the IDE platform's notification banner: a coloured panel with a text and a close button.
package com.intellij.ui

import java.awt.BorderLayout
import java.awt.Color
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JPanel

open class EditorNotificationPanel(background: Color) : JPanel(BorderLayout()) {
  private val label = JLabel()
  private val closeButton = JButton("×").apply { isVisible = false }

  init {
    this.background = background
    add(label, BorderLayout.CENTER)
    add(closeButton, BorderLayout.EAST)
  }

  fun setText(text: String) {
    label.text = text
  }

  fun setCloseAction(action: Runnable) {
    closeButton.actionListeners.forEach { closeButton.removeActionListener(it) }
    closeButton.addActionListener { action.run() }
    closeButton.isVisible = true
  }
}
