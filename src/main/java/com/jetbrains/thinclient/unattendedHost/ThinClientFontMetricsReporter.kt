/*
 * Measures fonts locally and publishes the resulting character widths to a remote control session,
 * so the other side can lay out text with matching metrics. `initialize` wires display-change,
 * look-and-feel, color-scheme and registry listeners to `updateFontMetrics`, which rebuilds the
 * full `RemoteTextRenderingProperties` for every distinct monitor scale and the current hints.
 * Separately, `onMisSizedTextRendering` collects keys seen while painting, and one batched
 * `invokeLater` measures and fires only the keys not already sent. `sentMetricsKeys` is shared by
 * both paths and is reset on each full update. Registry names, font names and log texts come from
 * `decodeString` in the companion.
 */
@file:Suppress("JAVA_MODULE_DOES_NOT_EXPORT_PACKAGE")

package com.jetbrains.thinclient.unattendedHost

import com.intellij.ide.ui.AntialiasingType
import com.intellij.ide.ui.LafManagerListener
import com.intellij.ide.ui.UISettings
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.editor.colors.EditorColorsListener
import com.intellij.openapi.editor.colors.EditorColorsManager
import com.intellij.openapi.editor.impl.FontFamilyService
import com.intellij.openapi.rd.createNestedDisposable
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.openapi.util.registry.RegistryValueListener
import com.intellij.ui.AppUIUtil
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.JBR
import com.jetbrains.codeWithMe.model.CharacterAdvances
import com.jetbrains.codeWithMe.model.FontMetrics
import com.jetbrains.codeWithMe.model.FontMetricsKey
import com.jetbrains.codeWithMe.model.FontType
import com.jetbrains.codeWithMe.model.RemoteControlSession
import com.jetbrains.codeWithMe.model.RemoteTextRenderingProperties
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsAwtHint
import com.jetbrains.rd.platform.codeWithMe.lux.fractionalMetricsEnabled
import com.jetbrains.rd.platform.codeWithMe.lux.textAntiAliasingHintToLx
import com.jetbrains.rd.platform.codeWithMe.lux.toAwtHint
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.ui.addDisplayChangeListener
import java.awt.Font
import java.awt.Graphics2D
import java.awt.GraphicsEnvironment
import java.awt.RenderingHints
import java.awt.font.FontRenderContext
import java.awt.geom.AffineTransform
import javax.swing.SwingUtilities
import javax.swing.UIManager
import sun.java2d.SunGraphicsEnvironment

@Suppress("UnstableApiUsage")
internal class ThinClientFontMetricsReporter : ThinClientFontMetricsReporterBase {

  /**
   * Supplies the `getMetrics` and `codePointWidth` calls used by `captureMetrics` to read
   * per-code-point advances for a font and render context.
   */
  private val fontMetricsAccessor = JBR.getFontMetricsAccessor()
  /**
   * Cast to `SunGraphicsEnvironment`; the code only uses `screenDevices` from it.
   */
  private val graphicsEnvironment = GraphicsEnvironment.getLocalGraphicsEnvironment() as SunGraphicsEnvironment

  /**
   * Holds the distinct horizontal scales of all screens, in ascending order. Every full capture is
   * repeated once per entry, so two monitors at 1.0 and 2.0 double the metrics sent.
   */
  private val monitorScales: Property<List<Double>> = Property(emptyList())

  /**
   * Screens at scales 1.0, 2.0 and 1.0 give [1.0, 2.0]. Only `scaleX` is read, so a uniform scale
   * is assumed.
   */
  private fun updateMonitorScales() {
    monitorScales.value = graphicsEnvironment.screenDevices.map { it.defaultConfiguration.defaultTransform.scaleX }.distinct().sorted()
  }

  /**
   * Must run before any update can reach the session. Every listener is tied to `lifetime` or to
   * the disposable nested in it, so all of them stop when the session lifetime ends.
   */
  override fun initialize(lifetime: Lifetime, session: RemoteControlSession) {
    // `toInt` keeps only the low 32 bits of the literal; the result is the key passed to
    // `decodeString` for this method's strings.
    val stringKey = 55275849127711L.toInt()
    val disposable = lifetime.createNestedDisposable()

    // Display changes may arrive off the UI thread, so the recomputation is moved onto it before
    // `monitorScales` is written.
    addDisplayChangeListener(lifetime) {
      UIUtil.invokeLaterIfNeeded { updateMonitorScales() }
    }
    // Fills the scales before subscribing, so the first capture does not run against the empty
    // initial list.
    updateMonitorScales()
    // Any change of the scale list triggers a full re-measurement and a resend.
    monitorScales.advise(lifetime) { updateFontMetrics(session) }

    // The connection is disposed with `disposable`, which ends both topic subscriptions together
    // with the lifetime.
    application.messageBus.connect(disposable).let { messageBus ->
      messageBus.subscribe(LafManagerListener.TOPIC, LafManagerListener { updateFontMetrics(session) })
      messageBus.subscribe(EditorColorsManager.TOPIC, EditorColorsListener { updateFontMetrics(session) })

      // Both registry listeners below re-run the full update when their values change; the
      // registry keys are decoded at runtime.
      Registry.get(decodeString(-379947848, -379951678, stringKey)).addListener(object : RegistryValueListener {
        override fun afterValueChanged(value: RegistryValue) {
          updateFontMetrics(session)
        }
      }, disposable)
      Registry.get(decodeString(-379947847, 379950475, stringKey)).addListener(object : RegistryValueListener {
        override fun afterValueChanged(value: RegistryValue) {
          updateFontMetrics(session)
        }
      }, disposable)
    }
  }

  /**
   * Rounds to a whole size. Base 13 gives round(14.3) = 14; base 15 gives round(16.5) = 17.
   */
  private fun aiPanelDefaultFontSize(baseUiFontSize: Float): Float {
    return Math.round(baseUiFontSize * 1.1f).toFloat()
  }

  /**
   * Returns font variants that are commonly used in IDE UI.
   *
   * @param baseUiFontSize UI font size that is used as the base.
   */
  private fun typicallyUsedFontVariants(baseUiFontSize: Float): List<Pair<Float, Int>> {
    // For base 13 this yields 14 plain, 13 bold, 13 plain, 12 plain, 11 plain and 9 plain.
    return listOf(
      aiPanelDefaultFontSize(baseUiFontSize) to Font.PLAIN,
      baseUiFontSize to Font.BOLD,
      baseUiFontSize to Font.PLAIN,
      baseUiFontSize - 1 to Font.PLAIN,
      baseUiFontSize - 2 to Font.PLAIN,
      baseUiFontSize - 4 to Font.PLAIN
    )
  }

  /**
   * Builds one `FontMetrics` entry. The key records type, style, size, scale and hints in the form
   * the remote side uses, and the advances hold widths for ASCII plus one CJK and one Hangul
   * sample.
   */
  private fun captureMetrics(
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
    transform: AffineTransform,
    antialiasingHint: Any,
    fractionalMetricsHint: Any,
  ): FontMetrics {
    // The transform carries the monitor scale, so the widths measured here are in device-scaled
    // units for that scale.
    val renderingContext = FontRenderContext(transform, /*aaHints*/ antialiasingHint, /*fmHints*/ fractionalMetricsHint)
    val javaFontMetrics = fontMetricsAccessor.getMetrics(font, renderingContext)
    // Measures all 128 code points 0x00..0x7F, so `advances[c]` is the width of ASCII code `c`.
    val advances = (0x00..0x7F).map { fontMetricsAccessor.codePointWidth(javaFontMetrics, it) }.toFloatArray()

    // Editor fonts are swapped for their fallback-capable variant, so wide glyphs the editor font
    // lacks are still measured from the fallback font rather than as missing glyphs.
    val fontForBigAdvances = (if (fontType == FontType.Editor) UIUtil.getFontWithFallback(font) else font)
    val javaFontMetricsForBigAdvances = fontMetricsAccessor.getMetrics(fontForBigAdvances, renderingContext)
    // U+4E00 and U+AC00 are the first CJK unified ideograph and the first Hangul syllable; each
    // stands in as the width for its script.
    val cjkCharsAdvance = fontMetricsAccessor.codePointWidth(javaFontMetricsForBigAdvances, 0x4E00)
    val koreanCharsAdvance = fontMetricsAccessor.codePointWidth(javaFontMetricsForBigAdvances, 0xAC00)

    return FontMetrics(
      FontMetricsKey(
        fontType,
        fontStyle,
        fontSize,
        monitorScale = transform.scaleX.toFloat(),
        textAntiAliasingHintToLx(antialiasingHint),
        fractionalMetricsEnabled(fractionalMetricsHint)
      ),
      CharacterAdvances(advances, cjkCharsAdvance, koreanCharsAdvance)
    )
  }

  /**
   * Combines the current hints with captures for three font groups: UI, editor family and
   * monospaced. Each group is filled only when the current font matches a decoded name, and is
   * empty otherwise.
   */
  private fun getTextRenderingProperties(): RemoteTextRenderingProperties {
    val stringKey = 78521832185486L.toInt()
    // The `false` scope result feeds the UI hint arguments and the `true` result feeds the editor
    // ones in the captures below.
    val aaTextInfo = AntialiasingType.getKeyForCurrentScope(false)
    val fmFactor = AppUIUtil.getAdjustedFractionalMetricsValue()
    val aaEditorHint = AntialiasingType.getKeyForCurrentScope(true)
    val fmFactorEditor = UISettings.editorFractionalMetricsHint
    val monitorScales = monitorScales.value

    val aaTextInfoLx = textAntiAliasingHintToLx(aaTextInfo)
    val fmFactorLx = fractionalMetricsEnabled(fmFactor)
    val aaEditorHintLx = textAntiAliasingHintToLx(aaEditorHint)
    val fmFactorEditorLx = fractionalMetricsEnabled(fmFactorEditor)

    // Logs the hint values and scale list sent with this update.
    logger.info(
      decodeString(1240104246, -1240088660, stringKey) + aaTextInfoLx +
        decodeString(1240104241, 1240101663, stringKey) + fmFactorLx +
        decodeString(1240104240, -1240087118, stringKey) + aaEditorHintLx +
        decodeString(1240104243, -1240099896, stringKey) + fmFactorEditorLx +
        decodeString(1240104242, -1240092709, stringKey) + monitorScales
    )

    val customFontMetrics: List<FontMetrics>
    // Only a UI font whose name equals the decoded name produces UI-type metrics; any other UI
    // font gives an empty list.
    val uiFont = UIManager.getFont(decodeString(1240104253, 1240083629, stringKey))
    if (uiFont.name == decodeString(1240104252, -1240074562, stringKey)) {
      customFontMetrics = typicallyUsedFontVariants(uiFont.size2D)
        .flatMap { (fontSize, fontStyle) ->
          val fontForCustomFontMetrics = uiFont.deriveFont(fontStyle, fontSize)
          getTextRenderingPropertiesCaptureMetrics(
            monitorScales,
            aaEditorHint,
            aaTextInfo,
            fmFactorEditor,
            fmFactor,
            FontType.UI,
            fontForCustomFontMetrics,
            fontStyle,
            fontSize
          )
        }
        .also {
          // Sizes are logged without duplicates, because several styles and scales share a size.
          val capturedUniqueSizes = it.map { it.key.fontSize }.distinct()
          logger.info(
            decodeString(1240104255, 1240092664, stringKey) +
              uiFont.getName() +
              decodeString(1240104254, -1240093123, stringKey) +
              capturedUniqueSizes
          )
        }
    } else {
      logger.info(decodeString(1240104249, 1240080707, stringKey))
      customFontMetrics = emptyList()
    }

    // The editor family comes from the global scheme, so per-editor overrides play no part here.
    val currentScheme = EditorColorsManager.getInstance().globalScheme
    val fontPreferences = currentScheme.fontPreferences
    val fontFamily = fontPreferences.getFontFamily()
    val editorFontMetrics: List<FontMetrics>
    if (fontFamily == decodeString(1240104250, -1240097217, stringKey)) {
      // Being a set, equal sizes collapse. Editor 13 with UI 13 gives {13, 14}, which yields 2
      // sizes × 4 styles × scales × up to 3 hint pairs.
      val uniqueSizes = setOf(
        fontPreferences.getSize2D(fontFamily),
        uiFont.size2D,
        aiPanelDefaultFontSize(uiFont.size2D)
      )

      val regularSubFamily = fontPreferences.regularSubFamily
      val boldSubFamily = fontPreferences.boldSubFamily

      // Each size is measured in all four style combinations, because the editor can draw plain,
      // bold, italic and bold-italic text.
      editorFontMetrics = uniqueSizes
        .flatMap { fontSize ->
          (Font.PLAIN..(Font.BOLD or Font.ITALIC)) // 0..3
            .flatMap { fontStyle ->
              val fontForCustomFontMetrics = FontFamilyService.getFont(fontFamily, regularSubFamily, boldSubFamily, fontStyle, fontSize)
              getTextRenderingPropertiesCaptureMetrics(
                monitorScales,
                aaEditorHint,
                aaTextInfo,
                fmFactorEditor,
                fmFactor,
                FontType.Editor,
                fontForCustomFontMetrics,
                fontStyle,
                fontSize
              )
            }
        }
        .also {
          logger.info(
            decodeString(1240104228, -1240103119, stringKey) +
              fontFamily +
              decodeString(1240104231, -1240097617, stringKey) +
              uniqueSizes
          )
        }
    } else {
      logger.info(decodeString(1240104230, -1240094278, stringKey))
      editorFontMetrics = emptyList()
    }

    // The monospaced group uses its own UIManager font and measures only its plain style at its
    // own size.
    val uiFontLx = UIManager.getFont(decodeString(1240104225, -1240100760, stringKey))
    val uiFontSize = uiFontLx.size2D

    val monospacedFontMetrics: List<FontMetrics>
    if (uiFontLx.name == decodeString(1240104224, -1240082127, stringKey)) {
      monospacedFontMetrics = getTextRenderingPropertiesCaptureMetrics(
        monitorScales,
        aaEditorHint,
        aaTextInfo,
        fmFactorEditor,
        fmFactor,
        FontType.Monospaced,
        uiFontLx,
        Font.PLAIN,
        uiFontSize
      )
      logger.info(decodeString(1240104227, 1240101507, stringKey) + uiFontSize)
    } else {
      logger.info(decodeString(1240104226, 1240102502, stringKey))
      monospacedFontMetrics = emptyList()
    }

    // The full list replaces what the session holds; it is concatenated in UI, editor, monospaced
    // order.
    val rtp = RemoteTextRenderingProperties(
      aaTextInfoLx,
      fmFactorLx,
      aaEditorHintLx,
      fmFactorEditorLx,
      customFontMetrics + editorFontMetrics + monospacedFontMetrics
    )

    return rtp
  }

  /**
   * Does nothing unless the decoded registry flag is on; its default is `false`.
   */
  private fun updateFontMetrics(session: RemoteControlSession) {
    if (Registry.`is`(decodeString(-1889829650, -1889833951, 134606680170367L.toInt()), false)) {
      val rtp = getTextRenderingProperties()
      session.textRenderingProperties.set(rtp)
      // Resets the sent set to exactly the keys in the new full update, so the on-demand path will
      // not resend them but will resend anything it delivered earlier.
      sentMetricsKeys.clear()
      rtp.fontMetrics.forEach { metrics ->
        sentMetricsKeys.add(metrics.key)
      }
    }
  }

  /**
   * Keys known to the remote side, from full updates and on-demand sends. `sendMetricsIfNotYet`
   * uses it to skip duplicates.
   */
  private val sentMetricsKeys = mutableSetOf<FontMetricsKey>()

  /**
   * Keys gathered since the last scheduled flush; it is empty whenever no flush is pending.
   */
  private val scheduledMetricsKeys = mutableSetOf<FontMetricsKey>()

  /**
   * Called when text was painted with a font whose metrics may be missing remotely. It derives a
   * key from the graphics state and queues it for one batched send.
   */
  override fun onMisSizedTextRendering(session: RemoteControlSession, g: Graphics2D) {
    val stringKey = 117679881562029L.toInt()
    // The on-demand path has its own registry flag, which is off by default.
    if (!Registry.`is`(decodeString(2072626185, -2072624103, stringKey), false)) return

    val font = g.font
    // Fonts are classified by family name; any family that matches none of the three returns
    // without queueing.
    val type = when (font.family) {
      decodeString(2072626230, -2072620852, stringKey) -> FontType.UI
      decodeString(2072626231, -2072637862, stringKey) -> FontType.Monospaced
      decodeString(2072626228, -2072617980, stringKey) -> FontType.Editor
      else -> return
    }

    val fontStyle = font.style
    val fontSize = font.size2D
    // The device transform supplies the scale, so the key matches the monitor actually being
    // painted on.
    val monitorScale = g.deviceConfiguration.defaultTransform.scaleX.toFloat()

    val antialiasingHint = textAntiAliasingHintToLx(g.getRenderingHint(RenderingHints.KEY_TEXT_ANTIALIASING))
    val fractionalMetrics = fractionalMetricsEnabled(g.getRenderingHint(RenderingHints.KEY_FRACTIONALMETRICS))

    val key = FontMetricsKey(type, fontStyle, fontSize, monitorScale, antialiasingHint, fractionalMetrics)

    // Only the first key added to an empty set schedules a flush. Keys A, B, A arriving before it
    // runs produce one `invokeLater` with the batch {A, B}.
    val firstTime = scheduledMetricsKeys.isEmpty()
    val added = scheduledMetricsKeys.add(key)
    // Clearing happens inside the scheduled block after the send, so the next key after a flush
    // schedules a new one.
    if (added && firstTime) {
      SwingUtilities.invokeLater {
        sendMetricsIfNotYet(session, scheduledMetricsKeys)
        scheduledMetricsKeys.clear()
      }
    }
  }

  /**
   * Measures each key not yet in `sentMetricsKeys` and fires them together. When every key was
   * already sent, nothing is fired.
   */
  private fun sendMetricsIfNotYet(session: RemoteControlSession, keys: Collection<FontMetricsKey>) {
    val stringKey = 60247096949085L.toInt()

    val metrics = mutableListOf<FontMetrics>()

    for (key in keys) {
      // `add` returns `false` for keys already sent, so each key is measured and sent at most once
      // until the next full update resets the set.
      val shouldSchedule = sentMetricsKeys.add(key)
      if (shouldSchedule) {
        val font = when (key.fontType) {
          FontType.UI -> UIManager.getFont(decodeString(1590663875, 1590680126, stringKey))
            .deriveFont(key.style, key.fontSize)
          FontType.Monospaced -> UIManager.getFont(decodeString(1590663872, -1590657568, stringKey))
            .deriveFont(key.style, key.fontSize)
          FontType.Editor -> {
            val fontPreferences = EditorColorsManager.getInstance().globalScheme.fontPreferences
            FontFamilyService.getFont(decodeString(1590663876, -1590689036, stringKey), fontPreferences.regularSubFamily, fontPreferences.boldSubFamily, key.style, key.fontSize)
          }
        }
        // Rebuilds a uniform scale from the key; for example, 1.5 gives a transform scaling both
        // axes by 1.5.
        val transform = key.monitorScale.toDouble().let { AffineTransform.getScaleInstance(it, it) }
        val fontMetrics = captureMetrics(
          key.fontType,
          font,
          key.style,
          key.fontSize,
          transform,
          key.antiAliasing.toAwtHint(),
          fractionalMetricsAwtHint(key.fractionalMetrics)
        )
        logger.info(decodeString(1590663873, 1590662649, stringKey) + key)
        metrics.add(fontMetrics)
      } else {
        logger.debug { decodeString(1590663886, -1590676287, stringKey) + key + decodeString(1590663887, 1590659493, stringKey) }
      }
    }

    // Skips the event entirely when the whole batch had been sent before.
    if (metrics.isNotEmpty()) {
      session.additionalFontMetrics.fire(metrics)
    }
  }

  /**
   * Returns the captures for one font across all scales. Per scale: Monospaced always yields 1
   * capture; UI yields 2 when the fractional-metrics hints differ and 1 otherwise; Editor yields
   * up to 3 when both hint pairs differ.
   */
  private fun getTextRenderingPropertiesCaptureMetrics(
    scales: List<Double>,
    editorAAHint: Any,
    uiAAHint: Any,
    editorFMHint: Any,
    uiFMHint: Any,
    fontType: FontType,
    font: Font,
    fontStyle: Int,
    fontSize: Float,
  ) = scales.flatMap { screenScale ->
    val transform = AffineTransform.getScaleInstance(screenScale, screenScale)
    // UI and Monospaced fonts take the UI hints and Editor fonts take the editor hints in the
    // primary capture.
    val aaTextHint = when (fontType) {
      FontType.UI, FontType.Monospaced -> uiAAHint
      FontType.Editor -> editorAAHint
    }
    val fmHint = when (fontType) {
      FontType.UI, FontType.Monospaced -> uiFMHint
      FontType.Editor -> editorFMHint
    }
    listOf<FontMetrics>()
      .plus(
        captureMetrics(
          fontType,
          font,
          fontStyle,
          fontSize,
          transform,
          aaTextHint,
          fmHint
        )
      )
      // Additionally measure with the UI antialiasing hint and the other fractional metrics hint
      // when the editor and UI hints differ.
      .plus(
        when {
          // For UI fonts only a fractional-metrics difference adds a capture; for Editor fonts
          // either difference does. Monospaced never gets this extra capture.
          fontType != FontType.Monospaced && editorFMHint != uiFMHint ||
            fontType == FontType.Editor && editorAAHint != uiAAHint -> listOf(
            captureMetrics(
              fontType,
              font,
              fontStyle,
              fontSize,
              transform,
              uiAAHint,
              when (fontType) {
                // This gives Editor the pure UI hint pair; UI gets the UI antialiasing hint with
                // the editor fractional-metrics hint.
                FontType.Editor -> uiFMHint
                FontType.UI, FontType.Monospaced -> editorFMHint
              }
            )
          )
          else -> emptyList()
        }
      )
      .plus(
        when {
          // Editor font measured with the UI antialiasing hint and the editor fractional metrics hint.
          fontType == FontType.Editor && editorAAHint != uiAAHint && editorFMHint != uiFMHint -> listOf(
            captureMetrics(
              fontType,
              font,
              fontStyle,
              fontSize,
              transform,
              uiAAHint,
              editorFMHint
            )
          )
          else -> emptyList()
        }
      )
  }

  /**
   * Strings are decoded lazily: `encodedStrings` is filled once at class init and `decodedStrings`
   * caches each slot on first decode.
   */
  companion object {
    // Strings are stored encoded and decoded lazily on first use.
    private val encodedStrings: Array<String?> = arrayOfNulls<String>(45).also { strings ->
      val next = readEncodedSegment("", 'F'.code, 91, strings, 0)
      readEncodedSegment("", 2, 56, strings, next)
    }

    /**
     * One cache slot per encoded string, at the same index; a null entry means that slot has not
     * been decoded yet.
     */
    private val decodedStrings = arrayOfNulls<String>(45)

    // A segment is a sequence of chunks, each preceded by its length except the first one.
    private fun readEncodedSegment(data: String, firstLength: Int, segmentKey: Int, target: Array<String?>, start: Int): Int {
      // Each chunk after the first is preceded by one char whose code is that chunk's length. The
      // method returns the next free index, so the second call continues where the first stopped.
      var index = start
      var position = 0
      var length = firstLength
      while (true) {
        // Each chunk is unmasked before storing, so `encodedStrings` holds the first-stage result
        // and `decodeString` applies the second stage.
        target[index++] = unmaskChunk(data.substring(position, position + length), segmentKey)
        position += length
        if (position >= data.length) return index
        // Reads the length char, then steps past it so the next substring starts at the chunk's
        // first char.
        length = data[position].code
        position++
      }
    }

    /**
     * XORs each char with `segmentKey` combined with a mask that cycles with period 7, so position
     * 7 reuses the mask of position 0.
     */
    private fun unmaskChunk(chunk: String, segmentKey: Int): String {
      val chars = chunk.toCharArray()
      var position = 0
      do {
        val mask = when (position % 7) {
          0 -> 108
          1 -> 4
          2 -> 36
          3 -> 87
          4 -> 85
          5 -> 23
          else -> 30
        }
        chars[position] = (chars[position].code xor (segmentKey xor mask)).toChar()
        position++
      } while (position < chars.size)
      // Interned, so equal strings share one instance.
      return String(chars).intern()
    }

    /**
     * The slot comes from `index` and `key`; `seed` and `key` then derive two running byte masks,
     * one for even and one for odd positions. The result is cached per slot.
     */
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept, and the slot must fall within the 45 entries.
      val slot = (index xor key xor 0x63bb) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        // The first char's low byte is mapped through `substitute` and subtracted from both
        // starting masks, wrapping below zero by adding 256.
        val offset = substitute(chars[0].code and 0xff)
        val mixed = seed xor key
        // The even mask starts from the low byte of `seed xor key`, and the odd mask from the next
        // byte.
        var evenMask = (mixed and 0xff) - offset
        if (evenMask < 0) {
          evenMask += 256
        }
        var oddMask = ((mixed and 0xffff) ushr 8) - offset
        if (oddMask < 0) {
          oddMask += 256
        }
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenMask).toChar()
            // The mask rotates right by 3 within a byte, then mixes in the decoded char. For mask
            // 0x01 the rotation gives 0x20 before the XOR, and each output depends on all earlier
            // same-parity chars.
            evenMask = (((evenMask ushr 3) or (evenMask shl 5)) xor chars[position].code) and 0xff
          } else {
            chars[position] = (chars[position].code xor oddMask).toChar()
            oddMask = (((oddMask ushr 3) or (oddMask shl 5)) xor chars[position].code) and 0xff
          }
        }
        // Later calls for the same slot return this cached instance without decoding again.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }

    /**
     * Maps each byte value 0..255 to a byte value; inputs above 254 fall to the `else` branch.
     */
    private fun substitute(value: Int): Int = when (value) {
      0 -> 65; 1 -> 182; 2 -> 31; 3 -> 171; 4 -> 129; 5 -> 191; 6 -> 230; 7 -> 153; 8 -> 126; 9 -> 200
      10 -> 120; 11 -> 204; 12 -> 53; 13 -> 118; 14 -> 41; 15 -> 39; 16 -> 154; 17 -> 190; 18 -> 18; 19 -> 238
      20 -> 37; 21 -> 203; 22 -> 155; 23 -> 117; 24 -> 176; 25 -> 224; 26 -> 44; 27 -> 235; 28 -> 25; 29 -> 80
      30 -> 17; 31 -> 185; 32 -> 198; 33 -> 205; 34 -> 94; 35 -> 51; 36 -> 16; 37 -> 252; 38 -> 226; 39 -> 43
      40 -> 82; 41 -> 63; 42 -> 85; 43 -> 159; 44 -> 194; 45 -> 112; 46 -> 99; 47 -> 90; 48 -> 144; 49 -> 33
      50 -> 61; 51 -> 212; 52 -> 113; 53 -> 229; 54 -> 36; 55 -> 166; 56 -> 76; 57 -> 72; 58 -> 47; 59 -> 239
      60 -> 57; 61 -> 22; 62 -> 9; 63 -> 52; 64 -> 167; 65 -> 107; 66 -> 55; 67 -> 141; 68 -> 180; 69 -> 96
      70 -> 254; 71 -> 0; 72 -> 177; 73 -> 174; 74 -> 140; 75 -> 122; 76 -> 165; 77 -> 170; 78 -> 23; 79 -> 132
      80 -> 54; 81 -> 59; 82 -> 74; 83 -> 77; 84 -> 247; 85 -> 104; 86 -> 210; 87 -> 68; 88 -> 158; 89 -> 87
      90 -> 45; 91 -> 197; 92 -> 201; 93 -> 28; 94 -> 101; 95 -> 147; 96 -> 137; 97 -> 30; 98 -> 231; 99 -> 169
      100 -> 70; 101 -> 227; 102 -> 34; 103 -> 134; 104 -> 146; 105 -> 27; 106 -> 173; 107 -> 7; 108 -> 195; 109 -> 249
      110 -> 38; 111 -> 160; 112 -> 103; 113 -> 179; 114 -> 181; 115 -> 245; 116 -> 93; 117 -> 162; 118 -> 152; 119 -> 13
      120 -> 10; 121 -> 211; 122 -> 215; 123 -> 119; 124 -> 116; 125 -> 207; 126 -> 148; 127 -> 184; 128 -> 196; 129 -> 189
      130 -> 86; 131 -> 209; 132 -> 127; 133 -> 84; 134 -> 206; 135 -> 128; 136 -> 12; 137 -> 8; 138 -> 192; 139 -> 60
      140 -> 108; 141 -> 130; 142 -> 218; 143 -> 213; 144 -> 143; 145 -> 234; 146 -> 208; 147 -> 133; 148 -> 244; 149 -> 46
      150 -> 88; 151 -> 64; 152 -> 79; 153 -> 49; 154 -> 228; 155 -> 14; 156 -> 172; 157 -> 111; 158 -> 253; 159 -> 105
      160 -> 20; 161 -> 91; 162 -> 40; 163 -> 69; 164 -> 150; 165 -> 3; 166 -> 251; 167 -> 4; 168 -> 95; 169 -> 216
      170 -> 78; 171 -> 136; 172 -> 67; 173 -> 83; 174 -> 73; 175 -> 202; 176 -> 19; 177 -> 11; 178 -> 142; 179 -> 214
      180 -> 26; 181 -> 121; 182 -> 246; 183 -> 241; 184 -> 92; 185 -> 222; 186 -> 2; 187 -> 183; 188 -> 223; 189 -> 29
      190 -> 123; 191 -> 98; 192 -> 156; 193 -> 24; 194 -> 163; 195 -> 199; 196 -> 124; 197 -> 188; 198 -> 75; 199 -> 100
      200 -> 125; 201 -> 106; 202 -> 138; 203 -> 21; 204 -> 248; 205 -> 48; 206 -> 102; 207 -> 145; 208 -> 232; 209 -> 240
      210 -> 221; 211 -> 151; 212 -> 71; 213 -> 233; 214 -> 193; 215 -> 15; 216 -> 42; 217 -> 97; 218 -> 139; 219 -> 115
      220 -> 157; 221 -> 35; 222 -> 1; 223 -> 149; 224 -> 32; 225 -> 217; 226 -> 135; 227 -> 168; 228 -> 187; 229 -> 58
      230 -> 255; 231 -> 5; 232 -> 242; 233 -> 220; 234 -> 219; 235 -> 178; 236 -> 89; 237 -> 186; 238 -> 237; 239 -> 175
      240 -> 161; 241 -> 50; 242 -> 66; 243 -> 164; 244 -> 6; 245 -> 109; 246 -> 225; 247 -> 243; 248 -> 131; 249 -> 81
      250 -> 110; 251 -> 236; 252 -> 62; 253 -> 114; 254 -> 56; else -> 250
    }
  }
}

/**
 * File-level logger shared by all the info and debug messages above.
 */
private val logger: Logger = logger<ThinClientFontMetricsReporter>()
