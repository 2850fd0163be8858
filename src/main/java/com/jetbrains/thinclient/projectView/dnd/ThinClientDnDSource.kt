/*
 * Lets the thin-client project view act as a drag source. A drag starts only when the selection
 * holds thin-client nodes with ids, which are wrapped in a ProjectViewItems attached object.
 * getName labels a drag either from the first node or from the first dragged local file plus a
 * count of the rest. When a project-view drag ends with an unsuccessful drop whose point lies
 * outside the tree's root pane, dragDropEnd sends the backend a copy request for those ids. The
 * companion maps three numbers to a cached bundle key, used only for the local-file label.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDDragStartBean
import com.intellij.ide.dnd.DnDEvent
import com.intellij.openapi.application.EDT
import com.jetbrains.codeWithMe.model.AbstractRdProjectViewDndAction
import com.jetbrains.codeWithMe.model.DndFileFromBackendToClientFs
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rdclient.projectView.DnDClientSource
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.Nls
import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.awt.dnd.DragSourceDropEvent
import java.io.File
import java.io.IOException
import javax.swing.SwingUtilities

/**
 * Relies on the pane for the current selection, for its tree (used to find the root pane) and for
 * the binding lifetime whose coroutine scope runs the end-of-drag work.
 */
internal class ThinClientDnDSource(private val pane: ThinClientProjectViewPane): DnDClientSource(pane) {
  /**
   * Only checks that something is selected; startDragging can still decline when no selected
   * object is a thin-client node or no node has an id.
   */
  override fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean {
    return pane.selectedUserObjects.any()
  }

  override fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean? {
    val selectedUserObjects = pane.selectedUserObjects

    // Other user objects are dropped. The label comes from the first remaining node even when that
    // node has no id: for nodes A (id null) and B (id 5), the name is A and the ids are [5].
    val nodes = selectedUserObjects.mapNotNull { it as? ThinClientProjectViewNode }
    if (nodes.isEmpty()) return null

    val name = nodes.first().name

    val ids = nodes.mapNotNull { it.id }
    // Returning null instead of a bean means no drag starts.
    if (ids.any()) {
      return DnDDragStartBean(ThinClientDndAttachedObject.ProjectViewItems(name, ids))
    }

    return null
  }

  /**
   * Any other attached object type yields null.
   */
  override fun getName(bean: DnDDragStartBean): String? {
    val attachedObject = bean.attachedObject
    return when {
      attachedObject is ThinClientDndAttachedObject.ProjectViewItems -> {
        attachedObject.name
      }
      attachedObject is ThinClientDndAttachedObject.LocalFiles -> {
        getCopiedFileName(attachedObject)
      }
      else -> null
    }
  }

  /**
   * Acts only on a drop reported as unsuccessful and only for project view items; a local-files
   * drag ends here with no further work.
   */
  override fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {
    if (dragEvent == null) return
    if (dropEvent == null) return
    if (dropEvent.dropSuccess) return

    val data = dragEvent.attachedObject as? ThinClientDndAttachedObject.ProjectViewItems ?: return
    // Runs on the EDT because it reads Swing geometry, inside the scope of the binding lifetime.
    pane.binding.lifetime.coroutineScope.launch(Dispatchers.EDT) {
      val rootPane = SwingUtilities.getRootPane(pane.tree)
      val dropLocation = dropEvent.location ?: return@launch
      val root = rootPane ?: return@launch
      // Changes dropLocation in place from screen coordinates to root-pane coordinates, so
      // contains can test it.
      SwingUtilities.convertPointFromScreen(dropLocation, root)

      // A release inside the root pane sends nothing. For a root pane whose corner is at screen
      // point (100,100), a drop at (50,50) becomes (-50,-50), lies outside, and leads to a
      // request.
      if (root.contains(dropLocation)) return@launch

      val request = createProjectViewToClientFsDndRequest(data) ?: return@launch

      // The backend call runs on the default dispatcher rather than the EDT.
      withContext(Dispatchers.Default) { scheduleRunDndActionOnBackend(request, pane) }
    }
  }

  /**
   * Always a Copy with no ordering, carrying every id from the drag.
   */
  private fun createProjectViewToClientFsDndRequest(source: ThinClientDndAttachedObject.ProjectViewItems): AbstractRdProjectViewDndAction {
    return DndFileFromBackendToClientFs(source.ids, RdDndActionType.Copy, RdDndOrderType.None)
  }

  /**
   * One message is returned when no files can be read; otherwise the message is formatted with the
   * first file's name and the number of other files. For example, three files starting with a.txt
   * give a.txt and 2.
   */
  private fun getCopiedFileName(data: ThinClientDndAttachedObject.LocalFiles): @Nls String {
    val filesTransferable = data.filesTransferable
    @Suppress("UNCHECKED_CAST")
    val files = if (filesTransferable != null && filesTransferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)) {
      try {
        filesTransferable.getTransferData(DataFlavor.javaFileListFlavor) as? List<File>
      }
      catch (_: UnsupportedFlavorException) {
        null
      }
      catch (_: IOException) {
        null
      }
    }
    else null

    if (files.isNullOrEmpty()) {
      return PlatformFrontendSplitBundle.message(decodeString(-1336279713, -1336294843, 28156469289137L.toInt()))
    }

    return PlatformFrontendSplitBundle.message(decodeString(-1336279728, 1336292836, 28156469289137L.toInt()),
                                               files.first().name, files.size - 1)
  }

  private companion object {
    // Encoded string table, filled from two packed blocks; each entry after the first one of a block is preceded by its length
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache of decoded texts, indexed like encodedStrings; a slot stays null until decodeString
     * first fills it.
     */
    private val decodedStrings = arrayOfNulls<String>(9)

    /**
     * The first entry of a block has the given length. Every later entry's length is read from the
     * single char before it. Each char is XORed with the block key combined with a mask that
     * repeats every seven positions, so position 9 uses the mask for position 2.
     */
    private fun unpackStrings(): Array<String?> {
      val strings = arrayOfNulls<String>(9)
      var count = 0
      for ((packed, firstLength, blockKey) in listOf(Triple("", 4, 95), Triple("", 32, 8))) {
        var offset = 0
        var length = firstLength
        while (true) {
          val chars = packed.substring(offset, offset + length).toCharArray()
          for (j in chars.indices) {
            chars[j] = (chars[j].code xor (blockKey xor blockMask(j % 7))).toChar()
          }
          strings[count++] = String(chars).intern()
          offset += length
          // Stops at the end of the block, before trying to read another length char.
          if (offset >= packed.length) break
          length = packed[offset].code
          offset++
        }
      }
      return strings
    }

    /**
     * Mask for positions 0 to 6 of the seven-step cycle; position 6 takes the else branch.
     */
    private fun blockMask(position: Int): Int = when (position) {
      0 -> 48
      1 -> 93
      2 -> 122
      3 -> 10
      4 -> 104
      5 -> 122
      else -> 107
    }

    // Resolves an entry of the encoded string table, caching the decoded text
    private fun decodeString(selector: Int, seed: Int, salt: Int): String {
      // Only the low 16 bits of the combined value are kept as the table slot.
      val index = (selector xor salt xor 0x5de9) and 0xffff
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // The shift chosen by the low byte of the first encoded char lowers both starting keys.
      // Adding 256 keeps each key in 0..255: a low byte of 10 with a shift of 30 gives 10 - 30 +
      // 256 = 236.
      val shift = charShift(chars[0].code and 0xff)
      val mixed = seed xor salt
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate keys. After each char, its key is rotated right by
      // three bits within a byte and XORed with the decoded char, so each char depends on the
      // earlier chars at the same parity.
      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val decoded = String(chars).intern()
      // Later calls that land on the same slot return the cached text without decoding again.
      decodedStrings[index] = decoded
      return decoded
    }

    /**
     * Maps a byte value to the shift used above; values outside 0..254 take the else branch.
     */
    private fun charShift(value: Int): Int = when (value) {
      0 -> 88; 1 -> 249; 2 -> 3; 3 -> 116; 4 -> 19; 5 -> 96; 6 -> 103; 7 -> 181
      8 -> 30; 9 -> 37; 10 -> 171; 11 -> 245; 12 -> 99; 13 -> 158; 14 -> 255; 15 -> 220
      16 -> 76; 17 -> 59; 18 -> 246; 19 -> 157; 20 -> 60; 21 -> 94; 22 -> 168; 23 -> 42
      24 -> 53; 25 -> 239; 26 -> 64; 27 -> 80; 28 -> 225; 29 -> 55; 30 -> 237; 31 -> 31
      32 -> 214; 33 -> 211; 34 -> 173; 35 -> 154; 36 -> 167; 37 -> 149; 38 -> 7; 39 -> 81
      40 -> 188; 41 -> 123; 42 -> 224; 43 -> 17; 44 -> 134; 45 -> 151; 46 -> 140; 47 -> 43
      48 -> 5; 49 -> 174; 50 -> 2; 51 -> 71; 52 -> 15; 53 -> 227; 54 -> 87; 55 -> 175
      56 -> 75; 57 -> 131; 58 -> 115; 59 -> 113; 60 -> 25; 61 -> 233; 62 -> 232; 63 -> 46
      64 -> 193; 65 -> 207; 66 -> 137; 67 -> 89; 68 -> 127; 69 -> 143; 70 -> 22; 71 -> 12
      72 -> 29; 73 -> 217; 74 -> 105; 75 -> 32; 76 -> 128; 77 -> 56; 78 -> 18; 79 -> 219
      80 -> 126; 81 -> 112; 82 -> 121; 83 -> 144; 84 -> 132; 85 -> 190; 86 -> 63; 87 -> 107
      88 -> 248; 89 -> 122; 90 -> 68; 91 -> 39; 92 -> 111; 93 -> 52; 94 -> 118; 95 -> 79
      96 -> 20; 97 -> 204; 98 -> 234; 99 -> 95; 100 -> 36; 101 -> 85; 102 -> 54; 103 -> 203
      104 -> 170; 105 -> 66; 106 -> 253; 107 -> 135; 108 -> 83; 109 -> 205; 110 -> 108; 111 -> 184
      112 -> 243; 113 -> 27; 114 -> 33; 115 -> 191; 116 -> 90; 117 -> 209; 118 -> 6; 119 -> 1
      120 -> 104; 121 -> 196; 122 -> 169; 123 -> 24; 124 -> 153; 125 -> 215; 126 -> 186; 127 -> 254
      128 -> 14; 129 -> 44; 130 -> 21; 131 -> 142; 132 -> 150; 133 -> 228; 134 -> 199; 135 -> 241
      136 -> 0; 137 -> 251; 138 -> 26; 139 -> 78; 140 -> 226; 141 -> 146; 142 -> 185; 143 -> 57
      144 -> 235; 145 -> 229; 146 -> 250; 147 -> 178; 148 -> 50; 149 -> 93; 150 -> 114; 151 -> 213
      152 -> 238; 153 -> 28; 154 -> 101; 155 -> 187; 156 -> 124; 157 -> 35; 158 -> 244; 159 -> 200
      160 -> 230; 161 -> 161; 162 -> 51; 163 -> 69; 164 -> 165; 165 -> 9; 166 -> 182; 167 -> 236
      168 -> 147; 169 -> 202; 170 -> 155; 171 -> 164; 172 -> 62; 173 -> 129; 174 -> 92; 175 -> 45
      176 -> 74; 177 -> 91; 178 -> 210; 179 -> 8; 180 -> 163; 181 -> 138; 182 -> 4; 183 -> 223
      184 -> 106; 185 -> 216; 186 -> 102; 187 -> 139; 188 -> 34; 189 -> 125; 190 -> 58; 191 -> 231
      192 -> 179; 193 -> 13; 194 -> 194; 195 -> 197; 196 -> 77; 197 -> 156; 198 -> 212; 199 -> 10
      200 -> 192; 201 -> 145; 202 -> 49; 203 -> 41; 204 -> 117; 205 -> 136; 206 -> 98; 207 -> 82
      208 -> 61; 209 -> 73; 210 -> 16; 211 -> 130; 212 -> 48; 213 -> 67; 214 -> 177; 215 -> 195
      216 -> 176; 217 -> 189; 218 -> 100; 219 -> 152; 220 -> 119; 221 -> 208; 222 -> 86; 223 -> 141
      224 -> 120; 225 -> 252; 226 -> 222; 227 -> 40; 228 -> 221; 229 -> 162; 230 -> 172; 231 -> 23
      232 -> 148; 233 -> 84; 234 -> 38; 235 -> 166; 236 -> 242; 237 -> 247; 238 -> 218; 239 -> 180
      240 -> 97; 241 -> 201; 242 -> 72; 243 -> 47; 244 -> 159; 245 -> 110; 246 -> 109; 247 -> 65
      248 -> 198; 249 -> 70; 250 -> 240; 251 -> 183; 252 -> 206; 253 -> 11; 254 -> 160
      else -> 133
    }
  }
}
