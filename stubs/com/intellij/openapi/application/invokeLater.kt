// Stand-in for the IDE platform's invokeLater: runs the block on the Swing event thread.
package com.intellij.openapi.application

import javax.swing.SwingUtilities

fun invokeLater(runnable: () -> Unit) {
  SwingUtilities.invokeLater(runnable)
}
