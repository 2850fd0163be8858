// Stand-in for the JetBrains Runtime API: its font metrics accessor, over the JDK's own font measurement.
package com.jetbrains

import java.awt.Font
import java.awt.FontMetrics
import java.awt.font.FontRenderContext
import java.awt.image.BufferedImage

object JBR {
  interface FontMetricsAccessor {
    fun getMetrics(font: Font, context: FontRenderContext): FontMetrics
    fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float
  }

  private val accessor = object : FontMetricsAccessor {
    override fun getMetrics(font: Font, context: FontRenderContext): FontMetrics {
      val graphics = BufferedImage(1, 1, BufferedImage.TYPE_INT_ARGB).createGraphics()
      graphics.transform = context.transform
      graphics.setRenderingHint(java.awt.RenderingHints.KEY_TEXT_ANTIALIASING, context.antiAliasingHint)
      graphics.setRenderingHint(java.awt.RenderingHints.KEY_FRACTIONALMETRICS, context.fractionalMetricsHint)
      return graphics.getFontMetrics(font).also { graphics.dispose() }
    }

    override fun codePointWidth(metrics: FontMetrics, codePoint: Int): Float =
      metrics.font.getStringBounds(String(Character.toChars(codePoint)), metrics.fontRenderContext).width.toFloat()
  }

  @JvmStatic
  fun getFontMetricsAccessor(): FontMetricsAccessor = accessor
}
