package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.util.reactive.IProperty
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.Signal

/** The remote-control session's part of the protocol that carries the client's text rendering to the unattended host. */
class RemoteControlSession {
  val textRenderingProperties: IProperty<RemoteTextRenderingProperties?> = Property(null)
  val additionalFontMetrics: Signal<List<FontMetrics>> = Signal()
}

enum class FontType { UI, Editor, Monospaced }

enum class RdTextAntialiasing { Default, Off, Gray, LcdHrgb, LcdHbgr, LcdVrgb, LcdVbgr }

data class FontMetricsKey(
  val fontType: FontType,
  val style: Int,
  val fontSize: Float,
  val monitorScale: Float,
  val antiAliasing: RdTextAntialiasing,
  val fractionalMetrics: Boolean,
)

/** Advances of the ASCII characters (0x00..0x7F), of a CJK and of a Korean character. */
class CharacterAdvances(val asciiAdvances: FloatArray, val cjkAdvance: Float, val koreanAdvance: Float)

class FontMetrics(val key: FontMetricsKey, val advances: CharacterAdvances)

data class RemoteTextRenderingProperties(
  val textAntialiasing: RdTextAntialiasing,
  val fractionalMetrics: Boolean,
  val editorTextAntialiasing: RdTextAntialiasing,
  val editorFractionalMetrics: Boolean,
  val fontMetrics: List<FontMetrics>,
)
