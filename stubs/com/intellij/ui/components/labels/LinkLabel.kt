// Stand-in for the IDE platform's link label: a label that runs its listener when clicked.
package com.intellij.ui.components.labels

import java.awt.Cursor
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JLabel

fun interface LinkListener<T> {
  fun linkSelected(source: LinkLabel<T>, linkData: T?)
}

open class LinkLabel<T>(text: String, icon: Icon?, listener: LinkListener<T>) : JLabel(text, icon, LEFT) {
  init {
    cursor = Cursor.getPredefinedCursor(Cursor.HAND_CURSOR)
    addMouseListener(object : MouseAdapter() {
      override fun mouseClicked(e: MouseEvent) = listener.linkSelected(this@LinkLabel, null)
    })
  }
}
