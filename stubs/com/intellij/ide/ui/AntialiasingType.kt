// Stand-in for the IDE platform's text antialiasing setting: greyscale for the UI and the editor, as by default.
package com.intellij.ide.ui

import java.awt.RenderingHints

enum class AntialiasingType {
  GREYSCALE;

  companion object {
    @JvmStatic
    fun getKeyForCurrentScope(inEditor: Boolean): Any = RenderingHints.VALUE_TEXT_ANTIALIAS_ON
  }
}
