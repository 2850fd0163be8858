/*
 * Collects the screen regions covered by two kinds of controls found while walking a Swing
 * hierarchy, then fills them with translucent colors on a Graphics2D. Callers pass components to
 * handleComponent one at a time, each with its chain of ancestors. Each component is classed as a
 * be control (a client property or BeControlsAccessibleJPanel) or a lux control
 * (LuxFrontendPanel). Its visible bounds, mapped into drawComponent's coordinates, are added to or
 * cut out of two Area accumulators, and trees, tables and lists of neither kind are probed through
 * their cell renderers. paint reads the accumulated shapes, so it runs after every component has
 * been handled.
 */
package com.jetbrains.thinclient.lux.service

import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.util.registry.RegistryValue
import com.intellij.ui.JBColor
import com.intellij.util.containers.JBIterable
import com.intellij.util.ui.UIUtil
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.ui.bindable.views.utils.BeControlsAccessibleJPanel
import com.jetbrains.thinclient.lux.swing.LuxFrontendPanel
import java.awt.Color
import java.awt.Component
import java.awt.Graphics2D
import java.awt.Rectangle
import java.awt.geom.Area
import java.awt.geom.GeneralPath
import javax.swing.JComponent
import javax.swing.JList
import javax.swing.JTable
import javax.swing.JTree
import javax.swing.ListCellRenderer
import javax.swing.SwingUtilities

/**
 * One instance holds the state of one pass. Nothing here clears the shapes or the outline path, so
 * reusing an instance would keep regions from earlier calls.
 */
private class AreaPainter(val drawComponent: Component, val g: Graphics2D) {

    /**
     * Union of be-control regions in drawComponent coordinates, minus any lux controls found
     * directly inside them.
     */
    private val beControlShape: Area = Area()
    /**
     * Union of lux-control regions, minus be controls and plain components whose nearest marked
     * ancestor is a lux control.
     */
    private val luxControlShape: Area = Area()
    // Outlines of lux controls nested inside be controls
    private val beControlLine: GeneralPath = GeneralPath()

    /**
     * The first element of parents is skipped, so the chain is expected to start with component
     * itself. The nearest remaining ancestor of either kind decides how a component is counted:
     * the ancestor's own region has already been recorded, and this call only refines it.
     */
    fun handleComponent(component: JComponent, parents: JBIterable<Component>) {
        // parent is null when no ancestor of either kind exists; both checks below then return
        // false and the component is treated as top level.
        val parent = parents.skip(1).find { isLuxControl(it) || isBeControl(it) }

        val isBeControl = isBeControl(component)
        val isLuxControl = isLuxControl(component)

        val parentIsBeControl = isBeControl(parent)
        val parentIsLuxControl = isLuxControl(parent)

        // A control nested directly in a control of its own kind adds nothing, since the
        // ancestor's bounds already cover it.
        if (isBeControl && parentIsBeControl) return
        if (isLuxControl && parentIsLuxControl) return

        if (isBeControl) {
            val bounds = visibleBounds(component, drawComponent)

            beControlShape.add(Area(bounds))
            // A be control inside a lux control cuts a hole in the lux shape, so only the be color
            // fills that rectangle instead of both colors blending.
            if (parentIsLuxControl) {
                luxControlShape.subtract(Area(bounds))
            }
            return
        }
        if (isLuxControl) {
            val bounds = visibleBounds(component, drawComponent)

            luxControlShape.add(Area(bounds))
            // A lux control inside a be control is cut out of the be shape and also outlined, so
            // paint can show where it sits.
            if (parentIsBeControl) {
                beControlLine.append(bounds, false)
                beControlShape.subtract(Area(bounds))
            }
            return
        }

        // A plain child of a lux control is removed from both shapes. For example, a lux panel
        // covering 0..100 with a plain child at 10..20 keeps its lux color everywhere except that
        // child's square.
        if (parentIsLuxControl) {
            val bounds = visibleBounds(component, drawComponent)

            luxControlShape.subtract(Area(bounds))
            beControlShape.subtract(Area(bounds))
            return
        }

        // Plain children of a be control leave the be region whole.
        if (parentIsBeControl) {
            return
        }

        // Reached only when neither the component nor its nearest marked ancestor is a control.
        // Renderer output never joins the component tree, so it has to be probed separately.
        handleRenderersIfNeeded(component)
    }

    /**
     * Builds renderer components for the rows (and table cells) of a JTree, JTable or JList, then
     * passes each one to handleRenderer. When the registry flag is false, only the first row is
     * probed, and handleRenderer then marks the whole visible component. When the flag is true,
     * every row or cell is probed and gets its own rectangles.
     */
    fun handleRenderersIfNeeded(component: JComponent) {
        val isSpecificRenderers = Registry.get(decodeString(-2040262132, 2040243046, 95178515525751L.toInt())).asBoolean()

        when (component) {
            is JTree -> {
                // Each renderer is built as unselected, collapsed, leaf and unfocused, whatever
                // the row's real state is.
                for (i in 0 until component.rowCount) {
                    val path = component.getPathForRow(i)
                    val lastPathComponent = path.lastPathComponent
                    val renderer = component.cellRenderer
                        .getTreeCellRendererComponent(component, lastPathComponent, false, false, true, i, false)
                    // Giving the renderer the row's bounds lets layout size its children and lets
                    // handleRenderer shift their rectangles into tree coordinates.
                    renderer.setBounds(component.getRowBounds(i))
                    handleRenderer(component, renderer, lastPathComponent, isSpecificRenderers)
                    // Without the flag, the first row stands in for the whole tree.
                    if (!isSpecificRenderers) {
                        return
                    }
                }
                return
            }
            is JTable -> {
                for (i in 0 until component.rowCount) {
                    for (j in 0 until component.columnCount) {
                        val value = component.getValueAt(i, j)
                        val renderer = component.getCellRenderer(i, j)
                            .getTableCellRendererComponent(component, value, false, false, i, j)
                        // includeSpacing is false, so the rectangle excludes the grid gap between
                        // cells.
                        renderer.setBounds(component.getCellRect(i, j, false))
                        handleRenderer(component, renderer, value, isSpecificRenderers)
                    }
                    // This check comes after the column loop, so every cell of the first row is
                    // probed before the loop stops.
                    if (!isSpecificRenderers) {
                        return
                    }
                }
                return
            }
            is JList<*> -> {
                for (i in 0 until component.model.size) {
                    val value = component.model.getElementAt(i)
                    // The list's element type is unknown here, so the renderer is cast to accept
                    // any value.
                    @Suppress("UNCHECKED_CAST")
                    val renderer = (component.cellRenderer as ListCellRenderer<Any?>)
                        .getListCellRendererComponent(component, value, i, false, false)
                    // getCellBounds(i, i) gives the rectangle of row i alone, in list coordinates.
                    renderer.setBounds(component.getCellBounds(i, i))
                    handleRenderer(component, renderer, value, isSpecificRenderers)
                    if (!isSpecificRenderers) {
                        return
                    }
                }
                return
            }
            else -> return
        }
    }

    /**
     * In precise mode, when the cell value is not a BeControl, the renderer is laid out and each
     * marked control inside it adds its own clipped rectangle. Otherwise the visible bounds of the
     * whole owning component go to one shape, chosen by the value or by the first marked control
     * in the renderer.
     */
    fun handleRenderer(component: JComponent, rendererComponent: Component, nodeValue: Any?, preciseHighlighting: Boolean) {
        // The traversal is pre-order, so the renderer itself comes first when it is marked. Nested
        // controls each add a rectangle here, with none of the subtraction that handleComponent
        // applies.
        val renderedControls = UIUtil.uiTraverser(rendererComponent)
            .preOrderDfsTraversal()
            .filter { it.isVisible }
            .filter { isLuxControl(it) || isBeControl(it) }
        if (preciseHighlighting && !isBeControlData(nodeValue)) {
            // Renderer components are not in a displayed hierarchy, so their children get sizes
            // and positions only through this explicit layout.
            UIUtil.layoutRecursively(rendererComponent)
            val rendererBounds = rendererComponent.bounds
            val visibleRect = rendererBounds.intersection(component.visibleRect)
            // Rows or cells scrolled out of the component's visible rectangle add nothing.
            if (visibleRect.isEmpty) return
            renderedControls.forEach {
                val area = when {
                    isBeControl(it) -> beControlShape
                    isLuxControl(it) -> luxControlShape
                    else -> null
                } ?: return@forEach
                // The child's rectangle is converted into renderer coordinates and clipped to the
                // renderer's size, so overflowing children stay inside their cell.
                val componentBounds = SwingUtilities.convertRectangle(it, Rectangle(it.size), rendererComponent)
                    .intersection(Rectangle(0, 0, rendererComponent.width, rendererComponent.height))
                if (componentBounds.isEmpty) return@forEach
                // The renderer's bounds were set to the cell rectangle in component coordinates,
                // so adding its origin moves the child there. For example, a child at y=3 in a
                // cell starting at y=40 lands at y=43.
                componentBounds.x += rendererComponent.x
                componentBounds.y += rendererComponent.y
                // A second conversion puts the rectangle in drawComponent coordinates, the space
                // shared by all shapes.
                val convertBounds = SwingUtilities.convertRectangle(component, componentBounds, drawComponent)
                area.add(Area(convertBounds))
            }
        }
        else {
            // These are the visible bounds of the entire tree, table or list, not of one cell.
            val cellBounds = visibleBounds(component, drawComponent)
            val first = renderedControls.first()
            // A BeControl value counts as a be region even when the renderer contains no marked
            // control.
            if (isBeControl(first) || isBeControlData(nodeValue)) {
                beControlShape.add(Area(cellBounds))
            }
            else if (isLuxControl(first)) {
                luxControlShape.add(Area(cellBounds))
            }
        }
    }

    /**
     * visibleRect is in the component's own coordinates, so converting it places every region in
     * the one space that paint fills.
     */
    private fun visibleBounds(component: JComponent, drawComponent: Component): Rectangle {
        return SwingUtilities.convertRectangle(component, component.visibleRect, drawComponent)
    }

    /**
     * Each color comes from a pair of registry values: a base color and an alpha. The lux shape is
     * filled first and the be shape second, so the be color is drawn over it. The outline path is
     * drawn last.
     */
    fun paint() {
        val luxControlColor = getColor(
            Registry.get(decodeString(-1986013566, -1986024476, 17134610576628L.toInt())),
            Registry.get(decodeString(-1986013567, 1986016368, 17134610576628L.toInt()))
        )
        val beControlColor = getColor(
            Registry.get(decodeString(-1986013568, -1986004031, 17134610576628L.toInt())),
            Registry.get(decodeString(-1986013561, -1986034900, 17134610576628L.toInt()))
        )

        if (!luxControlShape.isEmpty) {
            g.color = luxControlColor
            g.fill(luxControlShape)
        }
        if (!beControlShape.isEmpty) {
            g.color = beControlColor
            g.fill(beControlShape)
        }

        // The outline uses the be color at full alpha, so it stays opaque while the fills are
        // translucent.
        g.color = UIUtil.toAlpha(beControlColor, 255)
        g.draw(beControlLine)
    }

    /**
     * A JComponent with the client property set counts as a be control whatever its class. A null
     * component is neither kind.
     */
    private fun isBeControl(component: Component?): Boolean {
        if (component is JComponent) {
            if (component.getClientProperty(decodeString(-972089656, -972064746, 105562678277306L.toInt())) != null) {
                return true
            }
        }
        return component is BeControlsAccessibleJPanel
    }

    /**
     * Only the class decides whether a component is a lux control. There is no client-property
     * test as there is for be controls.
     */
    @Suppress("UnstableApiUsage")
    private fun isLuxControl(component: Component?): Boolean {
        return component is LuxFrontendPanel
    }

    /**
     * Unlike the two component checks, this classifies a renderer's cell value rather than a Swing
     * component.
     */
    private fun isBeControlData(data: Any?): Boolean {
        return data is BeControl
    }

    /**
     * Falls back to magenta when the registry value cannot be read as a color. The alpha setting
     * is passed to toAlpha as an integer channel value, where 255 is opaque.
     */
    private fun getColor(color: RegistryValue, alpha: RegistryValue): Color {
        val baseColor = color.asColor(JBColor.MAGENTA)!!
        return UIUtil.toAlpha(baseColor, alpha.asInteger())
    }

    /**
     * init fills encryptedStrings once, when the class loads. decodeString then fills the matching
     * slot of decodedStrings on first use and serves the cached string after that.
     */
    private companion object {
        private val encryptedStrings: Array<String?>
        private val decodedStrings: Array<String?>

        init {
            // Fifteen slots. decodeString indexes the same slot number in both arrays, so the two
            // arrays must keep the same size.
            val strings = arrayOfNulls<String>(15)
            var count = 0
            // Two packed blocks of length-prefixed segments, each block with its own key
            var packed = ""
            var packedLength = packed.length
            // The first segment's length is fixed. Each later segment's length is read from the
            // character just before it.
            var segmentLength = 13
            var offset = -1
            var blockKey = 15
            while (true) {
                // offset starts at -1 and is advanced once before each substring: the first
                // segment starts at 0, and each later one starts past its length character.
                offset++
                val chars = packed.substring(offset, offset + segmentLength).toCharArray()
                var pos = 0
                do {
                    // Each character is XORed with blockKey XORed with one of seven constants,
                    // chosen by the character's position modulo 7.
                    val shift = when (pos % 7) {
                        0 -> 88
                        1 -> 100
                        2 -> 34
                        3 -> 64
                        4 -> 39
                        5 -> 106
                        else -> 6
                    }
                    chars[pos] = (chars[pos].code xor (blockKey xor shift)).toChar()
                    pos++
                } while (pos < chars.size)
                strings[count++] = String(chars).intern()
                offset += segmentLength
                // If characters remain, offset now points at the next length character, whose code
                // becomes the next segment length.
                if (offset < packedLength) {
                    segmentLength = packed[offset].code
                    continue
                }
                // The second block uses key 113, so finishing it ends the loop.
                if (blockKey == 113) {
                    break
                }
                // Switches to the second block: a new string, a new first-segment length of 17,
                // offset back to -1 and the second key.
                packed = ""
                packedLength = packed.length
                segmentLength = 17
                offset = -1
                blockKey = 113
            }
            encryptedStrings = strings
            decodedStrings = arrayOfNulls(15)
        }

        // Decodes and caches a string constant from the packed table
        private fun decodeString(index: Int, seed: Int, salt: Int): String {
            // The slot is the low 16 bits of index XOR salt XOR a fixed constant, so a caller's
            // index and salt together choose the table entry.
            val slot = (index xor salt xor 0xffffa27f.toInt()) and 0xffff
            if (decodedStrings[slot] == null) {
                val chars = encryptedStrings[slot]!!.toCharArray()
                // The low byte of the stored string's first character selects an offset from a
                // fixed 256-entry table.
                val offset = when (chars[0].code and 0xff) {
                    0 -> 95
                    1 -> 60
                    2 -> 6
                    3 -> 84
                    4 -> 50
                    5 -> 167
                    6 -> 14
                    7 -> 183
                    8 -> 73
                    9 -> 65
                    10 -> 81
                    11 -> 77
                    12 -> 126
                    13 -> 98
                    14 -> 190
                    15 -> 44
                    16 -> 121
                    17 -> 212
                    18 -> 109
                    19 -> 7
                    20 -> 155
                    21 -> 125
                    22 -> 254
                    23 -> 113
                    24 -> 211
                    25 -> 9
                    26 -> 134
                    27 -> 241
                    28 -> 80
                    29 -> 5
                    30 -> 171
                    31 -> 148
                    32 -> 219
                    33 -> 250
                    34 -> 59
                    35 -> 192
                    36 -> 12
                    37 -> 193
                    38 -> 153
                    39 -> 223
                    40 -> 160
                    41 -> 111
                    42 -> 181
                    43 -> 140
                    44 -> 10
                    45 -> 243
                    46 -> 49
                    47 -> 88
                    48 -> 208
                    49 -> 136
                    50 -> 174
                    51 -> 2
                    52 -> 135
                    53 -> 227
                    54 -> 25
                    55 -> 242
                    56 -> 114
                    57 -> 120
                    58 -> 188
                    59 -> 251
                    60 -> 177
                    61 -> 74
                    62 -> 206
                    63 -> 150
                    64 -> 239
                    65 -> 0
                    66 -> 70
                    67 -> 210
                    68 -> 41
                    69 -> 232
                    70 -> 90
                    71 -> 191
                    72 -> 187
                    73 -> 128
                    74 -> 207
                    75 -> 231
                    76 -> 56
                    77 -> 244
                    78 -> 94
                    79 -> 204
                    80 -> 132
                    81 -> 216
                    82 -> 220
                    83 -> 247
                    84 -> 17
                    85 -> 61
                    86 -> 45
                    87 -> 42
                    88 -> 151
                    89 -> 35
                    90 -> 133
                    91 -> 57
                    92 -> 186
                    93 -> 93
                    94 -> 184
                    95 -> 101
                    96 -> 198
                    97 -> 166
                    98 -> 172
                    99 -> 24
                    100 -> 87
                    101 -> 39
                    102 -> 199
                    103 -> 48
                    104 -> 162
                    105 -> 236
                    106 -> 246
                    107 -> 209
                    108 -> 203
                    109 -> 99
                    110 -> 138
                    111 -> 72
                    112 -> 146
                    113 -> 78
                    114 -> 176
                    115 -> 112
                    116 -> 245
                    117 -> 21
                    118 -> 144
                    119 -> 20
                    120 -> 75
                    121 -> 103
                    122 -> 119
                    123 -> 252
                    124 -> 229
                    125 -> 233
                    126 -> 248
                    127 -> 69
                    128 -> 38
                    129 -> 19
                    130 -> 161
                    131 -> 123
                    132 -> 249
                    133 -> 142
                    134 -> 226
                    135 -> 46
                    136 -> 173
                    137 -> 154
                    138 -> 1
                    139 -> 115
                    140 -> 194
                    141 -> 86
                    142 -> 156
                    143 -> 47
                    144 -> 34
                    145 -> 26
                    146 -> 66
                    147 -> 145
                    148 -> 105
                    149 -> 164
                    150 -> 23
                    151 -> 255
                    152 -> 67
                    153 -> 201
                    154 -> 40
                    155 -> 217
                    156 -> 102
                    157 -> 89
                    158 -> 221
                    159 -> 116
                    160 -> 238
                    161 -> 124
                    162 -> 97
                    163 -> 165
                    164 -> 13
                    165 -> 92
                    166 -> 141
                    167 -> 152
                    168 -> 205
                    169 -> 139
                    170 -> 196
                    171 -> 147
                    172 -> 200
                    173 -> 179
                    174 -> 36
                    175 -> 122
                    176 -> 213
                    177 -> 29
                    178 -> 159
                    179 -> 32
                    180 -> 68
                    181 -> 110
                    182 -> 170
                    183 -> 8
                    184 -> 27
                    185 -> 189
                    186 -> 240
                    187 -> 31
                    188 -> 137
                    189 -> 28
                    190 -> 202
                    191 -> 96
                    192 -> 30
                    193 -> 4
                    194 -> 58
                    195 -> 82
                    196 -> 127
                    197 -> 117
                    198 -> 43
                    199 -> 234
                    200 -> 51
                    201 -> 253
                    202 -> 185
                    203 -> 228
                    204 -> 91
                    205 -> 237
                    206 -> 182
                    207 -> 85
                    208 -> 149
                    209 -> 131
                    210 -> 118
                    211 -> 143
                    212 -> 235
                    213 -> 130
                    214 -> 222
                    215 -> 18
                    216 -> 163
                    217 -> 180
                    218 -> 3
                    219 -> 64
                    220 -> 15
                    221 -> 71
                    222 -> 108
                    223 -> 169
                    224 -> 218
                    225 -> 16
                    226 -> 129
                    227 -> 37
                    228 -> 11
                    229 -> 178
                    230 -> 225
                    231 -> 195
                    232 -> 83
                    233 -> 54
                    234 -> 224
                    235 -> 168
                    236 -> 215
                    237 -> 22
                    238 -> 104
                    239 -> 107
                    240 -> 62
                    241 -> 55
                    242 -> 175
                    243 -> 33
                    244 -> 100
                    245 -> 52
                    246 -> 197
                    247 -> 63
                    248 -> 76
                    249 -> 106
                    250 -> 157
                    251 -> 79
                    252 -> 158
                    253 -> 230
                    254 -> 214
                    else -> 53
                }
                // Two masks come from seed XOR salt: one from its low byte and one from its second
                // byte, each minus the offset and wrapped into 0..255. For example, a low byte of
                // 10 with offset 50 gives -40, and then 216.
                val mixed = seed xor salt
                var evenMask = (mixed and 0xff) - offset
                if (evenMask < 0) {
                    evenMask += 256
                }
                var oddMask = ((mixed and 0xffff) ushr 8) - offset
                if (oddMask < 0) {
                    oddMask += 256
                }
                // Even and odd positions use separate masks. After each character, its mask is
                // rotated right by three bits within one byte and XORed with the character just
                // produced, so every output character depends on the earlier ones at the same
                // parity.
                for (pos in chars.indices) {
                    if (pos % 2 == 0) {
                        chars[pos] = (chars[pos].code xor evenMask).toChar()
                        evenMask = ((evenMask ushr 3 or (evenMask shl 5)) xor chars[pos].code) and 0xff
                    } else {
                        chars[pos] = (chars[pos].code xor oddMask).toChar()
                        oddMask = ((oddMask ushr 3 or (oddMask shl 5)) xor chars[pos].code) and 0xff
                    }
                }
                // The result is interned and cached, so later calls with the same slot skip the
                // work.
                decodedStrings[slot] = String(chars).intern()
            }
            return decodedStrings[slot]!!
        }
    }
}
