/*
 * Builds the host-side popup for starting, sharing and stopping a collaborative session on a
 * project, on top of CWMNewStartSessionPopup. The middle pane pairs a permissions combobox with
 * one button that moves through start, starting, link-copied and copy-link states. The bottom pane
 * swaps between a hint panel and the user list whenever userManager.sessionEnabled changes, and
 * each user row takes its icon from that client's permission model. Listeners, subscriptions and
 * the animation coroutine are tied to the popup's lifetime. Bundle keys and client-property names
 * come from the companion's decryptString, which decodes table entries on first use and caches
 * them.
 */
package com.intellij.cwm.plugin.toolbar

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.CodeWithMeBackendBundle
import com.intellij.cwm.plugin.session.ClientSessionInfo
import com.intellij.cwm.plugin.session.SessionLinkHelper
import com.intellij.cwm.plugin.session.SessionStarters
import com.intellij.cwm.plugin.session.SessionStopper
import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.toolbar.CWMNewStartSessionPopup
import com.intellij.cwm.plugin.common.toolbar.RdUserActionGroup
import com.intellij.cwm.plugin.common.users.getClientId
import com.intellij.cwm.plugin.options.CodeWithMeEnterpriseConfiguration
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.icons.AllIcons
import com.intellij.ide.BrowserUtil
import com.intellij.ide.ui.laf.darcula.ui.DarculaButtonUI
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.application.EDT
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.popup.ListSeparator
import com.intellij.ui.SpinningProgressIcon
import com.intellij.ui.components.labels.LinkLabel
import com.intellij.ui.components.panels.Wrapper
import com.intellij.ui.dsl.builder.Align
import com.intellij.ui.dsl.builder.AlignX
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Row
import com.intellij.ui.dsl.builder.panel
import com.intellij.ui.dsl.gridLayout.UnscaledGaps
import com.intellij.util.ui.UIUtil
import com.jetbrains.rd.util.threading.coroutines.launch
import com.jetbrains.rdserver.permissions.SharedPermissionManagerListener
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.SwingConstants
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlin.time.DurationUnit
import kotlin.time.toDuration

internal class CWMHostStartSessionPopup(private val event: AnActionEvent, private val project: Project) : CWMNewStartSessionPopup(event) {

  /**
   * The listener is registered with the popup lifetime, so it stops firing once that lifetime
   * ends. Repainting makes getUserState run again, so the permission icons follow changes made
   * elsewhere.
   */
  override fun beforeShow(): Boolean {
    CwmSharedPermissionManager.getInstance(project).addListener(lifetime, object : SharedPermissionManagerListener {
      override fun permissionsChanged() {
        myUserList.repaint()
      }
    })
    return super.beforeShow()
  }

  /**
   * Three rows: the permissions combobox beside the start or copy button, a red button that stops
   * the session, and a separator that is shown only while sessionEnabledProperty is true.
   */
  override fun createMiddlePane(): JComponent {
    return panel {
      row {
        // The same combobox is passed to the button so that startSession can disable it while a
        // start is in flight.
        val combobox = CWMHostPopupHandlerNewUI.createPermissionsCombobox(event, project)
        cell(combobox)
          .align(AlignX.LEFT)
          .customize(UnscaledGaps(6, 20, 6, 12))
          .applyToComponent { isOpaque = false }

        createStartLinkButton(combobox)
          .customize(UnscaledGaps(top = 6, bottom = 6, right = 20))
      }
      row {
        // toInt() keeps only the low 32 bits of the literal, and that is the key decryptString
        // receives.
        val stringKey = 119461860050303L.toInt()
        createRedButton(CodeWithMeBackendBundle.message(decryptString(-1639685700 - 20807, 1639685700 + 836, stringKey))) { SessionStopper.stop(project) }
          .customize(UnscaledGaps(6, 20, 6, 20))
      }
      row {
        cell(createSeparator(ListSeparator(), false))
          .align(Align.FILL)
          .customize(UnscaledGaps(top = 4, bottom = 0))
          .visibleIf(sessionEnabledProperty)
      }
    }.withMinimumWidth(280).apply { isOpaque = false }
  }

  /**
   * Reads the company name from the application-level CodeWithMeEnterpriseConfiguration service.
   */
  override fun getCompanyName(): String {
    val stringKey = 79619507304440L.toInt()
    val configClass = CodeWithMeEnterpriseConfiguration::class.java
    // If the service is missing, this throws, and the message carries the class name, its class
    // loader and the current ClientId, so the failing lookup can be located.
    val configuration = ApplicationManager.getApplication().getService(configClass)
                        ?: throw RuntimeException("${decryptString(596368500 + 50796, -596368500 - 61868, stringKey)}${configClass.name}${decryptString(596368500 + 50799, -596368500 - 43657, stringKey)}${configClass.classLoader}${decryptString(596368500 + 50798, 596368500 + 52028, stringKey)}${ClientId.currentOrNull})")
    return configuration.companyName
  }

  /**
   * advise re-runs the block on every value of sessionEnabled within the lifetime, rebuilding the
   * wrapper content each time, so the pane always matches the latest state.
   */
  override fun createBottomPane(): JComponent {
    return Wrapper().also { wrapper ->
      userManager.sessionEnabled.advise(lifetime) { enabled ->
        if (!enabled) {
          // Session off: shows a grey hint plus an external link that opens in the browser.
          wrapper.setContent(panel {
            row {
              val stringKey = 44682964830282L.toInt()
              val settingsClass = CodeWithMeSystemSettings::class.java
              val settings = ApplicationManager.getApplication().getService(settingsClass)
                             ?: throw RuntimeException("${decryptString(1874956350 - 62201, 1874956350 - 60633, stringKey)}${settingsClass.name}${decryptString(1874956350 - 62202, 1874956350 - 59500, stringKey)}${settingsClass.classLoader}${decryptString(1874956350 - 62195, 1874956350 - 63590, stringKey)}${ClientId.currentOrNull})")
              // This local shadows the lambda's enabled parameter; it is the system setting, not
              // the session state, and it chooses which hint text appears.
              val enabled = settings.isCodeWithMeEnabled.value
              val hint = if (enabled) {
                CodeWithMeBackendBundle.message(decryptString(1874956350 - 62196, 1874956350 - 60486, stringKey))
              }
              else {
                CodeWithMeBackendBundle.message(decryptString(1874956350 - 62197, -1874956350 + 55577, stringKey))
              }
              // The 30 is the text's maximum line width, so long hints wrap instead of widening
              // the popup.
              text(hint, 30).applyToComponent { foreground = UIUtil.getLabelInfoForeground() }.customize(UnscaledGaps(top = 4, left = 20, right = 20))
            }
            row {
              val stringKey = 56728423067684L.toInt()
              val link = LinkLabel<Unit>(CodeWithMeCommonBundle.message(decryptString(-495051390 + 51103, 495051390 - 45251, stringKey)), AllIcons.Ide.External_link_arrow) { _, _ ->
                BrowserUtil.browse(CodeWithMeCommonBundle.message(decryptString(-24116880 + 8413, 24116880 - 27025, 9646520645455L.toInt())))
              }.also { label ->
                label.horizontalTextPosition = SwingConstants.LEFT
              }
              cell(link).customize(UnscaledGaps(6, 20, 8, 20))
            }
          }.apply { isOpaque = false })
        }
        else {
          // Session on: the shared user list fills the pane, and the permission listener from
          // beforeShow repaints it.
          wrapper.setContent(myUserList)
        }
        // Re-packing is done only while the popup is on screen, so the size tracks whichever
        // content was just swapped in.
        if (isVisible) {
          pack(true, true)
        }
      }
    }
  }

  /**
   * Keeps the text from the base class and replaces only the icon with the one for the client's
   * permission mode.
   */
  override fun getUserState(action: RdUserActionGroup): Pair<String, Icon> {
    val permissionManager = CwmSharedPermissionManager.getInstance(project)
    // A project session must exist for the user's ClientId; if none is found, the !! throws a
    // NullPointerException.
    val clientSession = ClientSessionsManager.getProjectSession(project, action.user.getClientId())!!
    val permissionModel = permissionManager.getClientPermissionModel(clientSession)
    val icon = CWMHostPopupHandlerNewUI.toMode(permissionModel).icon
    return (super.getUserState(action).first) to icon
  }

  /**
   * The single button both starts a session and copies the invite link. Its click branch is chosen
   * when it is clicked, not when it is built.
   */
  private fun Row.createStartLinkButton(combobox: ComboBox<Any>): Cell<JButton> {
    return button("") { actionEvent ->
      val b = actionEvent.source as JButton
      // A null or false state counts as not started, so the first click starts the session. Any
      // later click while the session is on creates the link again and replays the animation.
      if (userManager.sessionEnabled.value != true) {
        startSession(b, combobox)
      }
      else {
        SessionLinkHelper.createLink(project)
        showLinkCopiedAnimation(b)
      }
    }.applyToComponent {
      val b = this
      // The initial look comes from the current state. Later changes are handled by the
      // afterChange hook and by startSession's callbacks.
      if (userManager.sessionEnabled.value == true) {
        setCopyLink(b)
      }
      else {
        setStartSession(b)
      }

      // Only the switch to disabled resets the button here. The switch to enabled arrives through
      // startSession's trailing callback, which ends in setCopyLink.
      sessionEnabledProperty.afterChange { sessionEnabled ->
        if (!sessionEnabled) {
          setStartSession(b)
        }
      }

      // Not focusable, so clicking it leaves keyboard focus on the popup's other controls.
      isFocusable = false
    }.align(AlignX.FILL)
  }

  /**
   * The combobox is locked so permissions cannot change while starting; the button shows a spinner
   * and cannot be clicked.
   */
  private fun startSession(button: JButton, permissionsCombobox: ComboBox<Any>) {
    permissionsCombobox.isEnabled = false
    setSessionStarting(button)
    // The first lambda asks ClientSessionInfo to stop the session. The trailing one plays the
    // copied animation and unlocks the combobox, so the combobox stays disabled until that lambda
    // runs.
    SessionStarters.instance.start(project, false, {
      ClientSessionInfo.getInstance(project).stopSession()
    }) {
      showLinkCopiedAnimation(button)
      permissionsCombobox.isEnabled = true
    }
  }

  /**
   * Shows the green copied state, then reverts on the EDT to the copy-link state.
   */
  private fun showLinkCopiedAnimation(button: JButton) {
    setLinkCopied(button)
    this.lifetime.launch(Dispatchers.EDT) {
      // After 800 ms the button shows the invite icon and copy text again. Because the coroutine
      // runs in the popup lifetime, it is bound to that lifetime.
      delay(800.toDuration(DurationUnit.MILLISECONDS))
      setCopyLink(button)
    }
  }

  /**
   * Each of the four setters sets the enabled flag, icon, text, three client properties and
   * DEFAULT_STYLE_KEY. Together these fully define one visual state, so they can be applied in any
   * order.
   */
  private fun setLinkCopied(button: JButton) {
    val stringKey = 108726913977815L.toInt()
    with(button) {
      isEnabled = true
      icon = null
      text = CodeWithMeBackendBundle.message(decryptString(183104790 + 25525, 183104790 + 10260, stringKey))
      // Three client properties take the green background and foreground colours. The other
      // setters clear the same three keys to null, so the green never sticks.
      putClientProperty(decryptString(183104790 + 25522, -183104790 - 12984, stringKey), CWMHostPopupHandlerNewUI.GREEN_BUTTON_BG)
      putClientProperty(decryptString(183104790 + 25523, 183104790 + 8977, stringKey), CWMHostPopupHandlerNewUI.GREEN_BUTTON_BG)
      putClientProperty(decryptString(183104790 + 25520, 183104790 + 4231, stringKey), CWMHostPopupHandlerNewUI.GREEN_BUTTON_FG)
      putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, null)
    }
  }

  /**
   * The resting state after a session has started: clickable, with the invite icon and no custom
   * colours.
   */
  private fun setCopyLink(button: JButton) {
    val stringKey = 50483025895769L.toInt()
    with(button) {
      isEnabled = true
      icon = AllIcons.CodeWithMe.CwmInvite
      text = CodeWithMeBackendBundle.message(decryptString(19660500 + 62837, -19660500 - 63707, stringKey))
      putClientProperty(decryptString(19660500 + 62838, 19660500 + 63186, stringKey), null)
      putClientProperty(decryptString(19660500 + 62839, 19660500 + 64735, stringKey), null)
      putClientProperty(decryptString(19660500 + 62840, 19660500 + 59181, stringKey), null)
      putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, null)
    }
  }

  /**
   * The in-flight state: disabled, with a spinning icon and the plain style.
   */
  private fun setSessionStarting(button: JButton) {
    val stringKey = 9230969756074L.toInt()
    with(button) {
      isEnabled = false
      icon = SpinningProgressIcon()
      text = CodeWithMeBackendBundle.message(decryptString(-1084997460 - 29678, -1084997460 - 45311, stringKey))
      putClientProperty(decryptString(-1084997460 - 29683, -1084997460 - 29527, stringKey), null)
      putClientProperty(decryptString(-1084997460 - 29684, -1084997460 - 32108, stringKey), null)
      putClientProperty(decryptString(-1084997460 - 29677, -1084997460 - 25018, stringKey), null)
      putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, null)
    }
  }

  /**
   * Sets the start label first, and then passes the same label to awaitStartSession in a coroutine
   * tied to the lifetime.
   */
  private fun setStartSession(button: JButton) {
    val stringKey = 11217694568541L.toInt()
    val startLabel = CodeWithMeBackendBundle.message(decryptString(759943860 + 53910, -759943860 - 57152, stringKey))
    button.text = startLabel
    this.lifetime.launch {
      awaitStartSession(startLabel, button)
    }

    with(button) {
      // Left disabled here; the button carries a tooltip and the default-button style, with the
      // custom colours cleared.
      isEnabled = false
      toolTipText = CodeWithMeBackendBundle.message(decryptString(759943860 + 53911, -759943860 - 51342, stringKey))
      icon = null
      putClientProperty(decryptString(759943860 + 53914, 759943860 + 53742, stringKey), null)
      putClientProperty(decryptString(759943860 + 53915, 759943860 + 55299, stringKey), null)
      putClientProperty(decryptString(759943860 + 53908, 759943860 + 58449, stringKey), null)
      putClientProperty(DarculaButtonUI.DEFAULT_STYLE_KEY, true)
    }
  }

  private companion object {
    // Encrypted string table; entries are decoded on first use by decryptString
    private val encryptedStrings: Array<String?>
    /**
     * Per-slot cache of decoded results, the same size as the table; a null entry means the slot
     * is not decoded yet.
     */
    private val decodedStrings: Array<String?>

    init {
      // Fills up to 32 slots in order. Each chunk of a blob becomes one entry, and the first blob
      // is followed by a second one with its own key and starting chunk length.
      val strings = arrayOfNulls<String>(32)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 10
      var index = -1
      var key = 56
      var secondBlob = false
      while (true) {
        index++
        val chars = blob.substring(index, index + chunkLength).toCharArray()
        var position = 0
        do {
          val mask = when (position % 7) {
            0 -> 71
            1 -> 24
            2 -> 21
            3 -> 6
            4 -> 18
            5 -> 39
            else -> 97
          }
          chars[position] = (chars[position].code xor (key xor mask)).toChar()
          position++
        }
        while (position < chars.size)
        // interned, so equal entries share one String instance.
        strings[count++] = String(chars).intern()
        index += chunkLength
        // The character right after a chunk gives the length of the next chunk. Reaching the
        // blob's end moves on to the second blob, or stops if the second blob is already done.
        if (index < blobLength) {
          chunkLength = blob[index].code
          continue
        }
        if (secondBlob) {
          break
        }
        blob = ""
        blobLength = blob.length
        chunkLength = 2
        index = -1
        key = 65
        secondBlob = true
      }
      encryptedStrings = strings
      decodedStrings = arrayOfNulls(32)
    }

    /**
     * Maps index and key to a slot and returns the cached string, decoding it on the first call
     * only. The slot must be below 32 and filled in the table, or the array access or the !!
     * throws.
     */
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The result is masked to 16 bits, so only the low halves of index and key take part in
      // choosing the slot.
      val slot = (index xor key xor 0xffff9519.toInt()) and 0xffff
      if (decodedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        // The low byte of the first stored character picks an offset from a fixed 256-entry
        // substitution table.
        val offset = when (chars[0].code and 0xff) {
          0 -> 183; 1 -> 69; 2 -> 26; 3 -> 61; 4 -> 17; 5 -> 225; 6 -> 68; 7 -> 18
          8 -> 202; 9 -> 92; 10 -> 228; 11 -> 67; 12 -> 231; 13 -> 170; 14 -> 108; 15 -> 211
          16 -> 150; 17 -> 54; 18 -> 166; 19 -> 71; 20 -> 19; 21 -> 149; 22 -> 210; 23 -> 89
          24 -> 173; 25 -> 184; 26 -> 103; 27 -> 60; 28 -> 16; 29 -> 116; 30 -> 161; 31 -> 65
          32 -> 255; 33 -> 95; 34 -> 98; 35 -> 171; 36 -> 113; 37 -> 209; 38 -> 187; 39 -> 241
          40 -> 203; 41 -> 243; 42 -> 4; 43 -> 145; 44 -> 14; 45 -> 214; 46 -> 134; 47 -> 216
          48 -> 245; 49 -> 221; 50 -> 164; 51 -> 114; 52 -> 80; 53 -> 76; 54 -> 176; 55 -> 251
          56 -> 153; 57 -> 233; 58 -> 138; 59 -> 24; 60 -> 213; 61 -> 38; 62 -> 218; 63 -> 230
          64 -> 102; 65 -> 206; 66 -> 195; 67 -> 239; 68 -> 44; 69 -> 182; 70 -> 208; 71 -> 47
          72 -> 224; 73 -> 23; 74 -> 165; 75 -> 154; 76 -> 51; 77 -> 222; 78 -> 121; 79 -> 227
          80 -> 10; 81 -> 185; 82 -> 111; 83 -> 88; 84 -> 238; 85 -> 85; 86 -> 132; 87 -> 198
          88 -> 131; 89 -> 119; 90 -> 204; 91 -> 189; 92 -> 77; 93 -> 74; 94 -> 115; 95 -> 81
          96 -> 101; 97 -> 207; 98 -> 49; 99 -> 25; 100 -> 50; 101 -> 3; 102 -> 52; 103 -> 93
          104 -> 220; 105 -> 244; 106 -> 178; 107 -> 167; 108 -> 124; 109 -> 246; 110 -> 43; 111 -> 186
          112 -> 250; 113 -> 110; 114 -> 254; 115 -> 212; 116 -> 8; 117 -> 35; 118 -> 174; 119 -> 107
          120 -> 12; 121 -> 90; 122 -> 7; 123 -> 190; 124 -> 200; 125 -> 247; 126 -> 169; 127 -> 100
          128 -> 201; 129 -> 172; 130 -> 143; 131 -> 105; 132 -> 156; 133 -> 13; 134 -> 139; 135 -> 33
          136 -> 122; 137 -> 249; 138 -> 66; 139 -> 126; 140 -> 177; 141 -> 180; 142 -> 193; 143 -> 215
          144 -> 240; 145 -> 32; 146 -> 158; 147 -> 20; 148 -> 45; 149 -> 109; 150 -> 15; 151 -> 133
          152 -> 163; 153 -> 197; 154 -> 219; 155 -> 2; 156 -> 191; 157 -> 236; 158 -> 142; 159 -> 253
          160 -> 58; 161 -> 36; 162 -> 181; 163 -> 31; 164 -> 75; 165 -> 188; 166 -> 237; 167 -> 48
          168 -> 147; 169 -> 73; 170 -> 94; 171 -> 29; 172 -> 104; 173 -> 129; 174 -> 217; 175 -> 112
          176 -> 0; 177 -> 168; 178 -> 160; 179 -> 141; 180 -> 125; 181 -> 192; 182 -> 78; 183 -> 128
          184 -> 37; 185 -> 97; 186 -> 40; 187 -> 87; 188 -> 223; 189 -> 235; 190 -> 196; 191 -> 83
          192 -> 155; 193 -> 34; 194 -> 22; 195 -> 226; 196 -> 9; 197 -> 82; 198 -> 118; 199 -> 70
          200 -> 96; 201 -> 148; 202 -> 86; 203 -> 175; 204 -> 146; 205 -> 137; 206 -> 27; 207 -> 135
          208 -> 159; 209 -> 91; 210 -> 5; 211 -> 99; 212 -> 179; 213 -> 39; 214 -> 79; 215 -> 152
          216 -> 6; 217 -> 252; 218 -> 199; 219 -> 157; 220 -> 84; 221 -> 46; 222 -> 56; 223 -> 140
          224 -> 59; 225 -> 120; 226 -> 21; 227 -> 30; 228 -> 72; 229 -> 205; 230 -> 62; 231 -> 151
          232 -> 234; 233 -> 136; 234 -> 41; 235 -> 28; 236 -> 242; 237 -> 106; 238 -> 57; 239 -> 144
          240 -> 53; 241 -> 42; 242 -> 232; 243 -> 162; 244 -> 130; 245 -> 55; 246 -> 11; 247 -> 1
          248 -> 64; 249 -> 248; 250 -> 117; 251 -> 123; 252 -> 194; 253 -> 127; 254 -> 63
          else -> 229
        }
        val mixed = seed xor key
        // Two running keys, one for even positions and one for odd positions, start as byte 0 and
        // byte 1 of seed xor key minus the offset, wrapped into 0..255. For example, a byte of 10
        // with an offset of 20 gives -10 + 256 = 246.
        var evenKey = (mixed and 0xff) - offset
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - offset
        if (oddKey < 0) {
          oddKey += 256
        }
        for (i in chars.indices) {
          if (i % 2 == 0) {
            chars[i] = (chars[i].code xor evenKey).toChar()
            // The next key is this key rotated right by 3 bits within a byte, XORed with the
            // character just decoded. For example, 0x9A rotates to 0x53 before the XOR, so each
            // output depends on every earlier character at the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        // Stored in the cache, so later calls with the same slot return the same instance without
        // decoding again.
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }
}
