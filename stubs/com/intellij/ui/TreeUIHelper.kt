// Stand-in for the IDE platform's tree UI helper: speed search in a tree (typing selects the next matching row).
package com.intellij.ui

import java.awt.event.KeyAdapter
import java.awt.event.KeyEvent
import javax.swing.JTree

open class TreeUIHelper {
  fun installTreeSpeedSearch(tree: JTree) {
    tree.addKeyListener(object : KeyAdapter() {
      override fun keyTyped(e: KeyEvent) {
        if (!e.keyChar.isLetterOrDigit()) return
        val start = (tree.leadSelectionRow + 1).coerceAtLeast(0)
        val path = tree.getNextMatch(e.keyChar.toString(), start.coerceAtMost(tree.rowCount - 1), javax.swing.text.Position.Bias.Forward) ?: return
        tree.selectionPath = path
      }
    })
  }

  companion object {
    private val instance = TreeUIHelper()

    @JvmStatic
    fun getInstance(): TreeUIHelper = instance
  }
}
