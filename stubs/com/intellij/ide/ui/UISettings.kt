// Stand-in for the IDE platform's UI settings: help tooltips are on, as by default.
package com.intellij.ide.ui

class UISettings {
  companion object {
    @JvmStatic
    val isIdeHelpTooltipEnabled: Boolean get() = true

    /** The editor's fractional-metrics rendering hint (off, as by default). */
    @JvmStatic
    val editorFractionalMetricsHint: Any get() = java.awt.RenderingHints.VALUE_FRACTIONALMETRICS_OFF
  }
}
