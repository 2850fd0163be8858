// Stand-in for the IDE platform's UI DSL gaps around a cell (in unscaled pixels).
package com.intellij.ui.dsl.gridLayout

data class UnscaledGaps(val top: Int = 0, val left: Int = 0, val bottom: Int = 0, val right: Int = 0)
