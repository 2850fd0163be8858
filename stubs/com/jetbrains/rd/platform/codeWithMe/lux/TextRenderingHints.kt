// Stand-ins for the rd platform's remote-UI (LUX) conversions between AWT text rendering hints and their protocol values.
package com.jetbrains.rd.platform.codeWithMe.lux

import com.jetbrains.codeWithMe.model.RdTextAntialiasing
import java.awt.RenderingHints

private val antialiasingHints = mapOf(
  RdTextAntialiasing.Default to RenderingHints.VALUE_TEXT_ANTIALIAS_DEFAULT,
  RdTextAntialiasing.Off to RenderingHints.VALUE_TEXT_ANTIALIAS_OFF,
  RdTextAntialiasing.Gray to RenderingHints.VALUE_TEXT_ANTIALIAS_ON,
  RdTextAntialiasing.LcdHrgb to RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HRGB,
  RdTextAntialiasing.LcdHbgr to RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_HBGR,
  RdTextAntialiasing.LcdVrgb to RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VRGB,
  RdTextAntialiasing.LcdVbgr to RenderingHints.VALUE_TEXT_ANTIALIAS_LCD_VBGR,
)

fun textAntiAliasingHintToLx(hint: Any?): RdTextAntialiasing =
  antialiasingHints.entries.firstOrNull { it.value == hint }?.key ?: RdTextAntialiasing.Default

fun RdTextAntialiasing.toAwtHint(): Any = antialiasingHints.getValue(this)

fun fractionalMetricsEnabled(hint: Any?): Boolean = hint == RenderingHints.VALUE_FRACTIONALMETRICS_ON

fun fractionalMetricsAwtHint(enabled: Boolean): Any =
  if (enabled) RenderingHints.VALUE_FRACTIONALMETRICS_ON else RenderingHints.VALUE_FRACTIONALMETRICS_OFF
