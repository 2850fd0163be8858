/*
 * A button-like toolbar panel that lays out an icon, a status label and a host label in a row and
 * keeps them in step with an action's Presentation through a property-change listener. Mouse
 * events, including ones forwarded from the child labels, set the myRollover and myMouseDown
 * flags. getPopState turns those flags into a button state, and that state picks both the painted
 * background and its colour. Releasing the left button while still hovering builds an
 * AnActionEvent and runs the action, then asks the enclosing toolbar to refresh. The companion
 * object turns encoded tables into strings on first use and caches them; these are the values that
 * property names and the place are compared against.
 */
package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.intellij.ide.DataManager
import com.intellij.ide.HelpTooltip
import com.intellij.ide.ui.UISettings
import com.intellij.internal.statistic.collectors.fus.ui.persistence.ToolbarClicksCollector
import com.intellij.openapi.actionSystem.ActionButtonComponent
import com.intellij.openapi.actionSystem.ActionToolbar
import com.intellij.openapi.actionSystem.ActionUiKind
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.Presentation
import com.intellij.openapi.actionSystem.ex.ActionButtonLook
import com.intellij.openapi.actionSystem.ex.ActionUtil
import com.intellij.openapi.wm.impl.customFrameDecorations.header.toolbar.getHeaderBackgroundColor
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.JBColor
import com.intellij.util.ui.JBUI
import com.intellij.util.ui.accessibility.ScreenReader
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusLabelUpdate
import com.jetbrains.thinclient.unattendedHost.controlCenter.UnattendedHostMenuLabelAction
import org.jetbrains.annotations.Nls
import java.awt.AWTEvent
import java.awt.Color
import java.awt.Dimension
import java.awt.Graphics
import java.awt.Graphics2D
import java.awt.Insets
import java.awt.Rectangle
import java.awt.RenderingHints
import java.awt.event.MouseEvent
import java.awt.geom.RoundRectangle2D
import java.beans.PropertyChangeEvent
import javax.swing.BorderFactory
import javax.swing.BoxLayout
import javax.swing.Icon
import javax.swing.JLabel
import javax.swing.JPanel

class HostLabelDropdown(private val action: AnAction,
                        private val place: String,
                        private val presentation: Presentation) : JPanel(),
    ActionButtonComponent {

    /**
     * Has no backing field: reading it returns the host label's current text, and writing it
     * replaces that text.
     */
    @get:Nls
    private var text: String
        get() = hostLabel.text
        set(value) {
            hostLabel.text = value
        }
    /**
     * The getter reads the host label's tooltip, while the setter goes through updateToolTipText,
     * which installs the tooltip on this panel.
     */
    private var tooltipText: @Nls String?
        get() = hostLabel.toolTipText
        set(value) {
            updateToolTipText(value)
        }
    /**
     * True while hostLabel is a child of the panel. updateShowState uses it to avoid adding or
     * removing the label twice, and getBackgroundColor uses it to drop the hover fill.
     */
    private var _shouldShow: Boolean = true

    /**
     * Read once from the theme when the panel is constructed and not refreshed afterwards.
     */
    internal val newUiBorders: Insets = JBUI.CurrentTheme.MainToolbar.Dropdown.borderInsets()

    /**
     * Each child label passes its own mouse events on to the panel's handler, so entering, leaving
     * or clicking a label updates the panel's rollover and press state. The panel's handler reads
     * only the event id, button and meta state, so the child's coordinate space does not change
     * those decisions.
     */
    private val iconLabel = object : JLabel(AllIcons.Debugger.Console) {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }
    private val hostLabel = object : JLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }

    // mouse events of the status label are also handled by the dropdown itself
    private val statusLabel: StatusLabel = object : StatusLabel() {
        override fun processMouseEvent(e: MouseEvent) {
            super.processMouseEvent(e)
            fixHoveringOnMainToolbar(e)
        }
    }

    /**
     * Used only on the old UI path, for painting and updateUI.
     */
    private val look: ActionButtonLook = ActionButtonLook.SYSTEM_LOOK

    /**
     * Kotlin runs initialisers in source order. The three labels already exist here, while
     * myRollover and myMouseDown are still false, so getBackgroundColor below resolves the NORMAL
     * state.
     */
    init {
        layout = BoxLayout(this, BoxLayout.X_AXIS)
        isOpaque = false
        border = BorderFactory.createEmptyBorder()
        if (ExperimentalUI.isNewUI()) {
            // On the new UI, a 3-pixel top inset replaces the empty border set just above.
            border = JBUI.Borders.emptyTop(3)
        }
        background = JBColor.PanelBackground
        // The panel only takes focus when a screen reader is active, so the SELECTED state in
        // getPopState is only reachable in that case.
        isFocusable = ScreenReader.isActive()
        // Enabling mouse events lets processMouseEvent receive them even though no mouse listener
        // is registered.
        enableEvents(AWTEvent.MOUSE_EVENT_MASK)
        // A null text leaves the host label empty. The tooltip is not taken from the presentation
        // here; only later changes set it.
        presentation.text?.let { text = it }
        iconLabel.setIcon(presentation.icon)
        // show the status the presentation already carries
        val initialStatusLabelUpdate = presentation.getClientProperty(UnattendedHostMenuLabelAction.STATUS_KEY) as StatusLabelUpdate?
        if (initialStatusLabelUpdate != null) {
            // The status stored on the presentation before construction is shown right away
            // instead of waiting for the next change event.
            val (kind, message) = initialStatusLabelUpdate
            statusLabel.updateStatus(kind, message)
        }
        // Each branch matches a changed property name and uses the new value only if it has the
        // expected type. A value of the wrong type leaves the text, icon or status unchanged. The
        // tooltip branch is the exception, because a wrong type becomes null and clears the
        // tooltip.
        presentation.addPropertyChangeListener { evt: PropertyChangeEvent ->
            when (evt.propertyName) {
            // The when compares property names by equality against decoded strings. Each string is
            // decoded on its first call and served from the cache afterwards.
            decryptString(-473567910, -473587735, 54825731100692L.toInt()) -> {
                evt.newValue
                    .let { it as? @Nls String }?.let { text ->
                        this.text = text
                    }
            }
            decryptString(-473567909, 473569226, 54825731100692L.toInt()) -> {
                tooltipText = evt.newValue as? @Nls String
            }
            decryptString(-473567908, 473573241, 54825731100692L.toInt()) -> {
                evt.newValue
                    .let { it as? Icon }?.let { icon ->
                        iconLabel.setIcon(icon)
                    }
            }
            // The status key is matched by its string form, as the property name the presentation
            // reports.
            UnattendedHostMenuLabelAction.STATUS_KEY.toString() -> {
                (evt.newValue as? StatusLabelUpdate)?.let { (kind, message) ->
                    statusLabel.updateStatus(kind, message)
                }
            }
            }
        }
        // At this point the state is NORMAL, so this is the themed named colour, or the foreground
        // colour if the theme does not define it.
        background = getBackgroundColor()
        // With the X_AXIS layout, adding order gives left-to-right order. updateShowState re-adds
        // hostLabel at the end, so it stays last.
        add(iconLabel)
        add(statusLabel)
        add(hostLabel)
    }

    /**
     * Forwards a child's event to this panel's processMouseEvent only when place equals the
     * decoded string. For any other place, events on the labels do not reach the panel's handler.
     */
    private fun fixHoveringOnMainToolbar(e: MouseEvent) {
        if (place == decryptString(-1766396017, -1766418613, 20690623861454L.toInt())) {
            processMouseEvent(e)
        }
    }

    /**
     * Calling this repeatedly with the same value is harmless. For example, two false calls remove
     * the label once, because the second call sees _shouldShow already false.
     */
    fun updateShowState(shouldShow: Boolean) {
        if (shouldShow) {
            if (!_shouldShow) {
                add(hostLabel)
            }
        } else {
            if (_shouldShow) {
                remove(hostLabel)
            }
        }
        _shouldShow = shouldShow
    }

    private var myRollover = false
    private var myMouseDown = false

    /**
     * Does not call super, so Swing draws no default background. Only the custom fill or the
     * button look shows.
     */
    override fun paintComponent(g: Graphics) {
        if (ExperimentalUI.isNewUI()) {
            paintBackgroundNewUi(g)
        } else {
            look.paintBackground(g, this)
        }
    }

    private fun paintBackgroundNewUi(g: Graphics) {
        // A panel in the plain NORMAL state gets no fill; only the pushed, popped and selected
        // states are painted.
        if (getPopState() == ActionButtonComponent.NORMAL) return
        val rect = Rectangle(size)
        // A null colour means a hovered or pushed panel whose host label is hidden, and in that
        // case nothing is filled.
        val bg = getBackgroundColor() ?: return
        // Drawing on a copy keeps the rendering hints from reaching the caller's Graphics, and the
        // finally block disposes the copy even if painting throws.
        val g2 = g.create() as Graphics2D
        try {
            g2.setRenderingHint(RenderingHints.KEY_ANTIALIASING, RenderingHints.VALUE_ANTIALIAS_ON)
            g2.setRenderingHint(RenderingHints.KEY_STROKE_CONTROL, RenderingHints.VALUE_STROKE_NORMALIZE)
            // The themed hover arc is used for both corner width and height.
            val arc = JBUI.CurrentTheme.MainToolbar.Button.hoverArc().float
            g2.color = bg
            g2.fill(RoundRectangle2D.Float(rect.x.toFloat(), rect.y.toFloat(), rect.width.toFloat(), rect.height.toFloat(), arc, arc))
        } finally {
            g2.dispose()
        }
    }

    override fun updateUI() {
        if (ExperimentalUI.isNewUI()) {
            super.updateUI()
        } else {
            // JPanel's constructor calls updateUI before this class's fields are set, so look can
            // still be null at that moment; the safe call covers that first call.
            look?.updateUI()
        }
    }

    /**
     * With IDE help tooltips on, any existing help tooltip is disposed first and a new one is
     * installed only for a non-empty description. For example, an empty string removes the old
     * tooltip and installs nothing. With them off, the plain Swing tooltip text is set.
     */
    private fun updateToolTipText(@Nls description: String?) {
        if (UISettings.isIdeHelpTooltipEnabled) {
            HelpTooltip.dispose(this)
        } else {
            toolTipText = description
            return
        }

        if (!description.isNullOrEmpty()) {
            HelpTooltip().setDescription(description).installOn(this)
        }
    }

    /**
     * A press counts only for button 1 without the meta modifier. Right clicks and meta-modified
     * clicks never arm or fire the action.
     */
    private fun checkSkipPressForEvent(e: MouseEvent): Boolean {
        return e.isMetaDown || e.button != MouseEvent.BUTTON1
    }

    /**
     * Runs the action's last update through lastUpdateAndCheckDumb and stops if that returns
     * false. It also stops if this panel is disabled. Otherwise it performs the action, records
     * the click for toolbar statistics, and asks the toolbar containing this panel, if there is
     * one, to refresh its actions immediately.
     */
    private fun performAction(e: MouseEvent) {
        val dataContext = DataManager.getInstance().getDataContext(this)
        val event = AnActionEvent.createEvent(
            dataContext,
            this.presentation,
            place,
            ActionUiKind.TOOLBAR,
            e
        )

        if (!ActionUtil.lastUpdateAndCheckDumb(action, event, false)) return
        if (!isEnabled) return

        ActionUtil.performDumbAwareWithCallbacks(action, event) {
            actionPerformed(event)
        }

        if (event.inputEvent is MouseEvent) {
            ToolbarClicksCollector.record(action, place, e, event.dataContext)
        }

        val tb = ActionToolbar.findToolbarBy(this)
        tb?.updateActionsImmediately()
    }

    /**
     * Any help tooltip on the panel is hidden before the action itself runs.
     */
    private fun actionPerformed(event: AnActionEvent) {
        HelpTooltip.hide(this)
        action.actionPerformed(event)
    }

    override fun processMouseEvent(e: MouseEvent) {
        // Listeners run first through super; an event they consume is not handled below.
        super.processMouseEvent(e)

        if (e.isConsumed) return

        val skipPress = checkSkipPressForEvent(e)

        when (e.id) {
            MouseEvent.MOUSE_PRESSED -> {
                if (!skipPress && isEnabled) {
                    myMouseDown = true
                    repaint()
                }
            }

            // The action fires only if the pointer is still over the panel when the button is
            // released. For example, press, drag out (EXITED clears myRollover), then release: the
            // press is cleared and nothing runs. A skipped release, such as a right-button
            // release, leaves myMouseDown as it was.
            MouseEvent.MOUSE_RELEASED -> {
                if (skipPress) return
                if (!isEnabled) return
                myMouseDown = false
                if (myRollover) {
                    performAction(e)
                }
                repaint()
            }

            MouseEvent.MOUSE_ENTERED -> {
                myRollover = true
                repaint()
            }

            MouseEvent.MOUSE_EXITED -> {
                myRollover = false
                repaint()
            }

            else -> {}
        }
    }

    /**
     * The width comes from the layout of the three labels, and the height is fixed to the
     * toolbar's default minimum button height.
     */
    override fun getPreferredSize(): Dimension = Dimension(
        super.getPreferredSize().width,
        ActionToolbar.DEFAULT_MINIMUM_BUTTON_SIZE.height,
    )

    /**
     * The checks run in priority order. Hovered, pressed and enabled gives PUSHED; hovered and
     * enabled without a press gives POPPED; a disabled panel that owns focus falls through to
     * SELECTED.
     */
    override fun getPopState(): Int {
        if (myRollover && myMouseDown && isEnabled) return ActionButtonComponent.PUSHED
        if (myRollover && isEnabled) return ActionButtonComponent.POPPED
        if (isFocusOwner) return ActionButtonComponent.SELECTED
        return ActionButtonComponent.NORMAL
    }

    /**
     * In PUSHED or POPPED the colour is the header background for that state, or null while the
     * host label is hidden. Every other state uses the themed named colour, falling back to the
     * foreground colour.
     */
    private fun getBackgroundColor(): Color? {
        val buttonColor = when (getPopState()) {
            ActionButtonComponent.PUSHED, ActionButtonComponent.POPPED -> {
                if (!_shouldShow) {
                    null
                } else {
                    getHeaderBackgroundColor(this, getPopState())
                }
            }
            else ->  JBColor.namedColor(decryptString(-1084745039, -1084724796, 74527357265916L.toInt()), JBColor.foreground())
        }
        return buttonColor
    }

    companion object {
        // strings are stored encoded and decoded on first use
        private val encodedStrings: Array<String?>
        /**
         * Holds one lazily filled cache slot per entry of encodedStrings.
         */
        private val decodedStrings: Array<String?>

        /**
         * Splits a packed string into segments and XORs each character with xorBase combined with
         * a 7-position key. The table is filled in two passes, each with its own packed string,
         * starting segment length and base.
         */
        init {
            val table = arrayOfNulls<String>(13)
            var count = 0
            var packed = ""
            var packedLength = packed.length
            // The first segment's length is set here. Each later length is read from the character
            // just before that segment, and the offset++ at the top of the loop steps over it.
            var segmentLength = 6
            var xorBase = 62
            var lastPass = false
            var offset = -1
            while (true) {
                offset++
                val chars = packed.substring(offset, offset + segmentLength).toCharArray()
                for (i in chars.indices) {
                    // The character's position modulo 7 selects the segmentKey value that is mixed
                    // with the current pass's base.
                    chars[i] = (chars[i].code xor (xorBase xor segmentKey(i % 7))).toChar()
                }
                table[count++] = String(chars).intern()
                offset += segmentLength
                if (offset < packedLength) {
                    segmentLength = packed[offset].code
                    continue
                }
                // When the first pass runs out, the loop resets for the second pass. When the
                // second pass runs out, it stops.
                if (lastPass) break
                packed = ""
                packedLength = packed.length
                segmentLength = 11
                offset = -1
                xorBase = 16
                lastPass = true
            }
            encodedStrings = table
            decodedStrings = arrayOfNulls(13)
        }

        /**
         * Positions 0 to 5 have their own values, and 6, the only other result of i % 7, takes the
         * else branch.
         */
        private fun segmentKey(position: Int): Int = when (position) {
            0 -> 100; 1 -> 103; 2 -> 39; 3 -> 41; 4 -> 26; 5 -> 33
            else -> 73
        }

        /**
         * Maps each byte value from 0 to 254 to another byte, and any other value goes to the else
         * result. decryptString uses it on the first encoded character to get a shift.
         */
        private fun substitution(value: Int): Int = when (value) {
            0 -> 157; 1 -> 204; 2 -> 54; 3 -> 129; 4 -> 135; 5 -> 25; 6 -> 179; 7 -> 58
            8 -> 50; 9 -> 139; 10 -> 55; 11 -> 115; 12 -> 6; 13 -> 84; 14 -> 37; 15 -> 3
            16 -> 62; 17 -> 45; 18 -> 10; 19 -> 77; 20 -> 165; 21 -> 154; 22 -> 57; 23 -> 9
            24 -> 59; 25 -> 151; 26 -> 63; 27 -> 177; 28 -> 207; 29 -> 185; 30 -> 254; 31 -> 170
            32 -> 98; 33 -> 69; 34 -> 229; 35 -> 44; 36 -> 152; 37 -> 243; 38 -> 248; 39 -> 227
            40 -> 64; 41 -> 202; 42 -> 132; 43 -> 253; 44 -> 11; 45 -> 144; 46 -> 40; 47 -> 86
            48 -> 36; 49 -> 14; 50 -> 180; 51 -> 32; 52 -> 138; 53 -> 34; 54 -> 110; 55 -> 26
            56 -> 236; 57 -> 196; 58 -> 163; 59 -> 206; 60 -> 99; 61 -> 166; 62 -> 252; 63 -> 73
            64 -> 24; 65 -> 232; 66 -> 38; 67 -> 186; 68 -> 119; 69 -> 237; 70 -> 49; 71 -> 190
            72 -> 193; 73 -> 161; 74 -> 212; 75 -> 231; 76 -> 147; 77 -> 2; 78 -> 20; 79 -> 90
            80 -> 167; 81 -> 168; 82 -> 47; 83 -> 35; 84 -> 148; 85 -> 234; 86 -> 219; 87 -> 104
            88 -> 117; 89 -> 228; 90 -> 76; 91 -> 249; 92 -> 8; 93 -> 31; 94 -> 53; 95 -> 240
            96 -> 224; 97 -> 42; 98 -> 68; 99 -> 171; 100 -> 210; 101 -> 70; 102 -> 172; 103 -> 33
            104 -> 191; 105 -> 159; 106 -> 203; 107 -> 242; 108 -> 105; 109 -> 56; 110 -> 225; 111 -> 85
            112 -> 239; 113 -> 39; 114 -> 83; 115 -> 82; 116 -> 208; 117 -> 230; 118 -> 96; 119 -> 102
            120 -> 205; 121 -> 153; 122 -> 61; 123 -> 120; 124 -> 199; 125 -> 22; 126 -> 195; 127 -> 192
            128 -> 223; 129 -> 246; 130 -> 65; 131 -> 101; 132 -> 130; 133 -> 7; 134 -> 189; 135 -> 150
            136 -> 21; 137 -> 91; 138 -> 197; 139 -> 92; 140 -> 75; 141 -> 162; 142 -> 107; 143 -> 19
            144 -> 97; 145 -> 217; 146 -> 155; 147 -> 17; 148 -> 48; 149 -> 71; 150 -> 1; 151 -> 143
            152 -> 136; 153 -> 238; 154 -> 52; 155 -> 187; 156 -> 80; 157 -> 23; 158 -> 74; 159 -> 79
            160 -> 140; 161 -> 164; 162 -> 201; 163 -> 218; 164 -> 241; 165 -> 88; 166 -> 116; 167 -> 131
            168 -> 149; 169 -> 137; 170 -> 16; 171 -> 194; 172 -> 111; 173 -> 175; 174 -> 158; 175 -> 18
            176 -> 78; 177 -> 160; 178 -> 156; 179 -> 94; 180 -> 114; 181 -> 4; 182 -> 141; 183 -> 81
            184 -> 169; 185 -> 43; 186 -> 181; 187 -> 118; 188 -> 145; 189 -> 108; 190 -> 183; 191 -> 89
            192 -> 133; 193 -> 87; 194 -> 113; 195 -> 93; 196 -> 188; 197 -> 128; 198 -> 255; 199 -> 247
            200 -> 178; 201 -> 122; 202 -> 123; 203 -> 222; 204 -> 0; 205 -> 121; 206 -> 235; 207 -> 46
            208 -> 226; 209 -> 134; 210 -> 109; 211 -> 182; 212 -> 103; 213 -> 66; 214 -> 214; 215 -> 216
            216 -> 95; 217 -> 15; 218 -> 30; 219 -> 198; 220 -> 29; 221 -> 215; 222 -> 184; 223 -> 126
            224 -> 27; 225 -> 173; 226 -> 244; 227 -> 142; 228 -> 200; 229 -> 100; 230 -> 176; 231 -> 250
            232 -> 245; 233 -> 233; 234 -> 112; 235 -> 209; 236 -> 221; 237 -> 72; 238 -> 146; 239 -> 67
            240 -> 28; 241 -> 5; 242 -> 60; 243 -> 211; 244 -> 127; 245 -> 251; 246 -> 13; 247 -> 124
            248 -> 125; 249 -> 51; 250 -> 174; 251 -> 106; 252 -> 220; 253 -> 41; 254 -> 213
            else -> 12
        }

        /**
         * The slot is the low 16 bits of index xor key xor a constant and must land inside the
         * 13-entry tables. Two 8-bit keys come from seed xor key (its low byte and second byte),
         * each reduced by the shift and wrapped into 0..255. For example, a byte of 10 with a
         * shift of 30 gives 236. Even and odd characters use separate keys, and each key changes
         * after every character.
         */
        private fun decryptString(index: Int, seed: Int, key: Int): String {
            val slot = (index xor key xor 0xfffffd44.toInt()) and 0xffff
            decodedStrings[slot]?.let { return it }
            val chars = encodedStrings[slot]!!.toCharArray()
            val shift = substitution(chars[0].code and 0xff)
            val mixed = seed xor key
            var evenKey = (mixed and 0xff) - shift
            if (evenKey < 0) {
                evenKey += 256
            }
            var oddKey = ((mixed and 0xffff) ushr 8) - shift
            if (oddKey < 0) {
                oddKey += 256
            }
            for (i in chars.indices) {
                if (i % 2 == 0) {
                    chars[i] = (chars[i].code xor evenKey).toChar()
                    // The key is rotated right by 3 within 8 bits and then XORed with the
                    // character just decoded. For example, key 1 becomes 32 before that XOR. Each
                    // later key therefore depends on the characters decoded before it.
                    evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
                } else {
                    chars[i] = (chars[i].code xor oddKey).toChar()
                    oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            // Storing the result lets later calls for the same slot return at the cache check
            // without decoding again.
            decodedStrings[slot] = decoded
            return decoded
        }
    }
}
