/*
 * Builds a dialog that asks the user how to answer an SSH authentication request from a given
 * process, showing its PID and executable, a choice between the local agent and a specific key
 * file, an access type, and a toggleable text area with the process tree or full command line.
 * Component values are bound to AuthDialogState but reach it only when applyChangesToState runs.
 * Every user-visible text is a bundle key produced by decryptString, which decodes an entry from a
 * pool filled once in the companion's init and caches the result.
 */
package com.jetbrains.thinclient.sshAgentProxy.ui

import com.intellij.icons.AllIcons
import com.intellij.openapi.application.EDT
import com.intellij.openapi.observable.properties.AtomicProperty
import com.intellij.openapi.ui.DialogBuilder
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.components.JBRadioButton
import com.intellij.ui.components.JBTextField
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.IntelliJSpacingConfiguration
import com.intellij.ui.dsl.builder.RightGap
import com.intellij.ui.dsl.builder.TopGap
import com.intellij.ui.dsl.builder.bindItem
import com.intellij.ui.dsl.builder.bindText
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.builder.selected
import com.intellij.ui.dsl.builder.toMutableProperty
import com.intellij.ui.dsl.builder.toNullableProperty
import com.jetbrains.codeWithMe.model.SshRequesterProcessInfo
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType
import com.jetbrains.thinclient.sshAgentProxy.state.AuthDialogState
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.Nls
import java.awt.BorderLayout
import java.awt.Dimension
import java.nio.file.Path
import javax.swing.JPanel
import javax.swing.JTextArea
import javax.swing.ScrollPaneConstants
import javax.swing.SwingUtilities
import kotlin.io.path.exists

/**
 * The caller shows this builder and then calls applyChangesToState to push edits into
 * authDialogState; coroutineScope is used only for the background lookup of the auto-detected key
 * path.
 */
internal class SshAuthRequestDialog(
  private val coroutineScope: CoroutineScope,
  private val authDialogState: AuthDialogState,
  requesterProcess: SshRequesterProcessInfo,
) : DialogBuilder() {
  /**
   * Starts false, so the command line area is hidden at first; the link text and the scroll pane's
   * visibility both listen to it.
   */
  private val commandLineVisible = AtomicProperty(false)
  /**
   * Kept so applyChangesToState can copy bound values into the state after the dialog closes.
   */
  private val dialogPanel: DialogPanel

  init {
    // The first value is the outer holder shown in the dialog; the second is the inner DialogPanel
    // that owns the bindings and the apply-time validation.
    val (panel, panelDialogPanel) = createAuthRequestPanel(authDialogState, requesterProcess)
    dialogPanel = panelDialogPanel
    setCenterPanel(panel)

    // The three decryptString calls differ only in their arguments, which select different pool
    // slots and so different bundle keys.
    addCancelAction().setText(PlatformFrontendSplitBundle.message(decryptString(76938090 - 45095, 76938090 - 60322, 59352076159131L.toInt())))
    addOkAction().setText(PlatformFrontendSplitBundle.message(decryptString(76938090 - 45094, -76938090 + 34180, 59352076159131L.toInt())))
    setTitle(PlatformFrontendSplitBundle.message(decryptString(76938090 - 45093, -76938090 + 64050, 59352076159131L.toInt())))
  }

  /**
   * Writes the forwarding type, key path and access type from the components into authDialogState;
   * until this is called, the state keeps its previous values.
   */
  fun applyChangesToState() {
    dialogPanel.apply()
  }

  private fun createAuthRequestPanel(
    authDialogState: AuthDialogState,
    requesterProcess: SshRequesterProcessInfo,
  ): Pair<JPanel, DialogPanel> {
    val panel = panel {

      row { label(PlatformFrontendSplitBundle.message(decryptString(1311879630 - 45748, -1311748560 - 55099, 33404943809740L.toInt()))) }
      panel {
        // Packs the process detail rows closely together
        val spacingConfiguration = object : IntelliJSpacingConfiguration() {
          override val verticalComponentGap: Int = 0
        }
        customizeSpacingConfiguration(spacingConfiguration) {
          row {
            comment(PlatformFrontendSplitBundle.message(decryptString(-1344122850 + 23714, -1344122850 + 39762, 27875681857300L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.pid.toString())
          }
          row {
            comment(PlatformFrontendSplitBundle.message(decryptString(389015760 - 7347, -389015760 + 5864, 119038924558294L.toInt()))).gap(RightGap.SMALL)
            label(requesterProcess.executable.toString())
          }
        }
      }
      // Each radio button carries a ForwardingType, and the group binding at the end selects the
      // matching button on reset and writes the selected value back on apply.
      buttonsGroup("") {
        row {
          radioButton(PlatformFrontendSplitBundle.message(decryptString(-1444522470 - 61620, -1444653540 + 61422, 32832174597800L.toInt())), ForwardingType.LocalAgent)
            .gap(RightGap.SMALL)
          icon(AllIcons.General.ContextHelp).applyToComponent {
            toolTipText = PlatformFrontendSplitBundle.message(decryptString(1135459410 + 21727, -1135459410 - 49127, 115829837517566L.toInt()))
          }
        }

        // Declared lateinit because the text field's listeners in the same row refer to this radio
        // before the row finishes building.
        lateinit var byFileRadio: Cell<JBRadioButton>

        row {
          byFileRadio = radioButton(
            PlatformFrontendSplitBundle.message(decryptString(1783600560 + 16805, -1783600560 + 3709, 7394150061205L.toInt())),
            ForwardingType.SpecifiedKey,
          ).gap(RightGap.SMALL)

          // Typing in the field selects the key-file radio automatically, and its validation runs
          // only while that radio is selected, so a leftover path is ignored when the local agent
          // is chosen.
          textFieldWithBrowseButton(
            browseDialogTitle = PlatformFrontendSplitBundle.message(decryptString(1783600560 + 16802, 1783600560 - 1745, 7394150061205L.toInt())),
          )
            .align(AlignX.FILL)
            .onChanged { byFileRadio.selected(true) }
            .validationOnApply {
              if (byFileRadio.component.isSelected) {
                val keyAuthFile = authDialogState.connectionParams.autodetectedKeyPath
                // The auto-detected path is read at apply time, so a value found in the background
                // after the dialog opened is still taken into account.
                return@validationOnApply validateKeyPathInput(it.text, keyAuthFile)
              }
              return@validationOnApply null
            }
            .bindText(authDialogState.connectionParams::keyPath)
            .also { keyPathTextCell ->
              coroutineScope.launch(Dispatchers.IO) {
                // Shows the auto-detected key as a hint in the empty field
                val detectedKeyPath = authDialogState.connectionParams.autodetectedKeyPath ?: return@launch
                // The lookup runs on the IO dispatcher and the hint is set on the EDT because
                // Swing components must be touched there; with no auto-detected path, the field
                // keeps its default empty text.
                withContext(Dispatchers.EDT) {
                  (keyPathTextCell.component.textField as? JBTextField)?.emptyText?.setText(detectedKeyPath)
                }
              }
            }
        }
      }
        .bind(authDialogState.connectionParams::forwardingType.toMutableProperty(), ForwardingType::class.java)

      // Offers every ProvideAccessType entry in declaration order; the nullable binding lets the
      // combo start with nothing selected when the state holds null.
      row(PlatformFrontendSplitBundle.message(decryptString(-1870106760 - 6739, 1870106760 + 22490, 38905683875548L.toInt()))) {
        comboBox(ProvideAccessType.entries)
          .align(AlignX.FILL)
          .bindItem(authDialogState::accessType.toNullableProperty())
      }
        .topGap(TopGap.SMALL)

      row {
        // Clicking flips commandLineVisible; the afterChange listener below then relabels the link
        // to match the new state.
        link(getLinkText()) {
          commandLineVisible.set(commandLineVisible.get().not())
        }.applyToComponent {
          commandLineVisible.afterChange {
            text = getLinkText()
          }
        }
      }
    }

    val dialogHolder = JPanel(BorderLayout())
    // The form and the command line scroll pane go into two different BorderLayout regions, whose
    // names also come from decryptString.
    dialogHolder.add(panel, decryptString(-694802070 - 15251, -694802070 - 21368, 43178001051146L.toInt()))

    // With no process tree, the single command line is word-wrapped and has no horizontal
    // scrollbar; a process tree is shown unwrapped and can scroll horizontally.
    val nonAvailableText = requesterProcess.processTree == null
    val fullCommandAvailableText = requesterProcess.processTree ?: requesterProcess.fullCommandLine
    val commandLine = JTextArea(fullCommandAvailableText).apply {
      lineWrap = nonAvailableText
      wrapStyleWord = nonAvailableText
      // Five rows set the preferred height before the vertical scrollbar appears.
      rows = 5
      isEditable = false
    }
    val scroll = ScrollPaneFactory.createScrollPane(commandLine, true)
    scroll.isVisible = commandLineVisible.get()
    // After a toggle, the window is resized to its preferred height so it grows or shrinks with
    // the text area; if the panel is not yet in a showing window, the listener returns early and
    // the pane's visibility is left unchanged.
    commandLineVisible.afterChange { visible ->
      val window = SwingUtilities.windowForComponent(scroll) ?: return@afterChange
      if (!window.isShowing) return@afterChange
      scroll.isVisible = visible
      scroll.revalidate()
      window.revalidate()
      val height = window.preferredSize.height
      window.setSize(window.width, height)
    }
    scroll.horizontalScrollBarPolicy =
      if (nonAvailableText) ScrollPaneConstants.HORIZONTAL_SCROLLBAR_NEVER else ScrollPaneConstants.HORIZONTAL_SCROLLBAR_AS_NEEDED
    scroll.verticalScrollBarPolicy = ScrollPaneConstants.VERTICAL_SCROLLBAR_AS_NEEDED
    dialogHolder.add(scroll, decryptString(-694802070 - 15249, -694802070 - 37773, 43178001051146L.toInt()))
    // Fixes a minimum width of 450 pixels; the height of -1 is passed through as given.
    dialogHolder.minimumSize = Dimension(450, -1)
    return dialogHolder to panel
  }

  /**
   * Returns null when the input is acceptable: an empty field passes only if an auto-detected path
   * exists on disk, and a non-empty field passes if that path exists. For example, empty text with
   * no auto-detected path gives the error.
   */
  private fun validateKeyPathInput(text: String, autoDetectedKeyPath: String?): ValidationInfo? {
    // An empty field is accepted when the auto-detected key file exists
    if (text.isEmpty() && autoDetectedKeyPath != null && Path.of(autoDetectedKeyPath).exists()) return null
    if (text.isNotEmpty() && Path.of(text).exists()) return null
    return ValidationInfo(PlatformFrontendSplitBundle.message(decryptString(937674780 - 48752, -937674780 + 39412, 62439296911996L.toInt())))
  }

  /**
   * The label depends on the current visibility, so it must be recomputed after each toggle, which
   * the link's listener does.
   */
  private fun getLinkText(): @Nls String =
    if (commandLineVisible.get()) {
      PlatformFrontendSplitBundle.message(decryptString(-190051500 - 31187, 190051500 + 14376, 88635430163012L.toInt()))
    }
    else {
      PlatformFrontendSplitBundle.message(decryptString(-190051500 - 31188, -190051500 - 28591, 88635430163012L.toInt()))
    }

  /**
   * Holds the string pool shared by all dialog instances; it is filled once when the class is
   * first loaded.
   */
  private companion object {
    // Masks applied by position when unpacking the string pool
    private val POOL_MASKS = intArrayOf(101, 29, 80, 29, 8, 103, 14)

    // Start key chosen by the first character of an encoded string
    private val LEAD_KEYS = intArrayOf(
      2, 13, 27, 194, 77, 205, 108, 220, 12, 234,
      69, 42, 202, 254, 15, 54, 182, 240, 25, 4,
      56, 230, 97, 243, 158, 125, 94, 100, 215, 120,
      144, 11, 197, 183, 89, 86, 53, 187, 188, 223,
      198, 76, 175, 239, 216, 170, 55, 173, 253, 39,
      138, 131, 222, 219, 208, 98, 117, 23, 190, 200,
      226, 178, 70, 29, 213, 214, 41, 47, 71, 159,
      50, 248, 204, 110, 59, 119, 5, 163, 211, 113,
      36, 40, 196, 82, 151, 127, 228, 186, 20, 237,
      33, 28, 1, 207, 73, 61, 95, 14, 134, 48,
      132, 51, 103, 155, 123, 242, 84, 241, 224, 118,
      74, 161, 62, 185, 210, 101, 129, 26, 60, 58,
      43, 31, 135, 136, 152, 128, 148, 141, 107, 147,
      3, 104, 116, 67, 165, 176, 217, 75, 49, 63,
      180, 114, 245, 32, 236, 156, 111, 44, 181, 18,
      231, 250, 64, 153, 16, 85, 184, 52, 218, 193,
      72, 249, 57, 102, 203, 160, 179, 37, 99, 121,
      164, 17, 162, 246, 8, 126, 195, 68, 65, 35,
      7, 235, 146, 199, 80, 90, 150, 130, 83, 149,
      189, 137, 78, 22, 229, 105, 143, 79, 157, 133,
      88, 169, 171, 124, 6, 201, 206, 225, 233, 167,
      255, 122, 10, 92, 91, 191, 19, 87, 140, 46,
      232, 0, 106, 177, 166, 238, 115, 24, 251, 227,
      154, 172, 45, 34, 168, 93, 9, 247, 212, 81,
      252, 192, 66, 142, 221, 21, 112, 30, 96, 209,
      109, 38, 145, 244, 174, 139,
    )

    /**
     * Both arrays have 35 slots; encodedStrings is filled eagerly at init, while decodedStrings
     * fills lazily as slots are requested.
     */
    private val encodedStrings = arrayOfNulls<String>(35)
    private val decodedStrings = arrayOfNulls<String>(35)

    init {
      // The second blob starts at the count returned by the first, so the two blobs fill
      // consecutive slots.
      val count = unpackStrings("", 14, 37, 0)
      unpackStrings("", 11, 44, count)
    }

    // Splits a packed blob into length-prefixed chunks and unmasks each chunk into the pool.
    private fun unpackStrings(packed: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var length = firstLength
      var offset = -1
      while (true) {
        // Offset starts at -1 so the first chunk begins at 0; after that, offset points at a
        // length character and this increment skips past it.
        offset++
        val chars = packed.substring(offset, offset + length).toCharArray()
        var position = 0
        do {
          // Each character is XORed with key XOR a per-position mask, and the masks repeat every
          // seven characters; with key 37 at position 0 the effective value is 37 xor 101 = 64.
          chars[position] = (chars[position].code xor (key xor POOL_MASKS[position % 7])).toChar()
          position++
        } while (position < chars.size)
        encodedStrings[count++] = String(chars).intern()
        offset += length
        if (offset >= packed.length) return count
        // Every chunk after the first takes its length from the character just before it.
        length = packed[offset].code
      }
    }

    // Decodes a pooled string on first use and caches the result.
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The and 0xffff keeps the low 16 bits of the three-way XOR as the slot index.
      val slot = (index xor key xor 0xffffc3db.toInt()) and 0xffff
      // A cache hit returns at once, so each slot is decoded at most once.
      decodedStrings[slot]?.let { return it }
      val chars = encodedStrings[slot]!!.toCharArray()
      // The low byte of the first encoded character picks a start value from LEAD_KEYS.
      val lead = LEAD_KEYS[chars[0].code and 0xff]
      val mixed = seed xor key
      // The even-position key is the low byte of seed xor key minus the lead, wrapped into 0..255;
      // for example, 10 - 20 = -10 becomes 246.
      var evenKey = (mixed and 0xff) - lead
      if (evenKey < 0) evenKey += 256
      // The odd-position key uses the second byte of seed xor key in the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - lead
      if (oddKey < 0) oddKey += 256
      for (position in chars.indices) {
        if (position % 2 == 0) {
          chars[position] = (chars[position].code xor evenKey).toChar()
          // The 8-bit key is rotated right by 3 and XORed with the decoded character (1 becomes 32
          // before the XOR), so each character depends on earlier ones of the same parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[position].code) and 0xff
        }
        else {
          chars[position] = (chars[position].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[position].code) and 0xff
        }
      }
      // Interned and cached so repeated calls for the slot return the same instance.
      val decoded = String(chars).intern()
      decodedStrings[slot] = decoded
      return decoded
    }
  }
}
