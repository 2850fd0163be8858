/*
 * Supplies the user-circle UI: it picks which users fill the circle panel, shows a follow-me
 * balloon, toggles following on left click and opens a per-user action popup on right click. It
 * also builds tooltip and counter text. Every text key passes through decryptString, which decodes
 * one entry of encryptedStrings on first use and caches it in decryptedStrings. Both arrays are
 * indexed by the same table position. encryptedStrings is filled once, when the file's top-level
 * properties are initialized, by unpackStrings and unpackChunks.
 */
package com.intellij.cwm.plugin.common.control

import com.intellij.cwm.plugin.common.CodeWithMeCommonBundle
import com.intellij.cwm.plugin.common.toolbar.CodeWithMeUsersGroup
import com.intellij.cwm.plugin.common.toolbar.createActionGroup
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.host
import com.intellij.cwm.plugin.common.users.isMe
import com.intellij.ide.DataManager
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.JBPopupFactory
import com.intellij.openapi.util.NlsActions
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.GotItComponentBuilder
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger

/**
 * Filled once at initialization, in table order. decryptString reads an entry here only when its
 * cache slot is still empty.
 */
private val encryptedStrings: Array<String?> = unpackStrings()
/**
 * Cache of decoded strings, one slot per entry of encryptedStrings. The two arrays must keep the
 * same length.
 */
private val decryptedStrings = arrayOfNulls<String>(19)

/**
 * Returns at most three users. Users kept from the previous panel must still be connected or be
 * me. Me (new UI only), the host and the lead then take slots from the front. Any slots left are
 * filled with connected users not yet shown. Example: previous [A, B] with B gone and classic UI
 * gives [A, null, null]. Host H then overwrites slot 0, giving [H, null, null]. With connected
 * users [H, C, D], C and D fill the rest, giving [H, C, D].
 */
internal fun getUsersForCirclePanel(prevVisibleUsers: List<RdUserModel>, userManager: UserManager): List<RdUserModel> {
  val connectedUsers = userManager.connectedUsers
  val visibleUsers = prevVisibleUsers
    .filter { it.isMe() || it in connectedUsers }
  // Always three slots; missing users are kept as nulls until filled below
  val visiblePrepared = MutableList<RdUserModel?>(3) { visibleUsers.getOrNull(it) }
  var i = 0
  if (ExperimentalUI.isNewUI()) userManager.me.value?.let { visiblePrepared[i++] = it }
  userManager.host?.let { visiblePrepared[i++] = it }
  // The lead is added only if it is not already in a slot and is still connected.
  userManager.lead.value?.let { lead ->
    if (!visiblePrepared.contains(lead) && lead in connectedUsers) visiblePrepared[i++] = lead
  }
  var j = 0
  // Stops when all three slots are passed or the connected list runs out. Occupied slots are
  // skipped and advance only i. Each connected user is looked at once and advances only j.
  while (i in visiblePrepared.indices && j in connectedUsers.indices) {
    if (visiblePrepared[i] != null) ++i
    else {
      if (connectedUsers[j] !in visiblePrepared) visiblePrepared[i++] = connectedUsers[j]
      j++
    }
  }
  // Drops slots left empty when fewer than three users were found.
  return visiblePrepared.filterNotNull()
}

/**
 * Does nothing when there is no current user. The header is built from that user's name and an
 * extra text. The balloon has no button and its one link asks the others to follow.
 */
internal fun showMakeEveryoneFollowYouPopup(project: Project, point: RelativePoint) {
  val userManager = UserManager.getInstance(project)
  val lead = userManager.me.value ?: return
  val headerText = CodeWithMeUsersGroup.getNameWithInfo(lead,
                                                        CodeWithMeUsersGroup.getAdditionText(
                                                          lead, CodeWithMeCommonBundle.message(
                                                          decryptString(1067434080 - 36998, 1067434080 - 27279, 2517918223705L.toInt()))), false)
  val balloon = GotItComponentBuilder {
    val linkText: String = CodeWithMeCommonBundle.message(
      decryptString(-1513596360 + 22821, -1513596360 + 37527, 89462655193546L.toInt()))
    link(linkText) { userManager.requestOtherToFollow() }
  }
    .withHeader(headerText)
    .showButton(false).build(project) {
      // The balloon closes on an outside click or once the link is used, so it never stays open
      // after the request.
      setHideOnClickOutside(true)
      setShowCallout(false)
      setHideOnLinkClick(true)
    }
  balloon.show(point, Balloon.Position.below)
}

internal fun toggleCircleFollowState(project: Project, user: RdUserModel) {
  val userManager = UserManager.getInstance(project)
  // Clicking the user already being followed stops following. Any other user is followed instead.
  if (userManager.lead.value == user) {
    CodeWithMeLifecycleLogger.onCircleLeftClickStop(user)
    userManager.stopFollowingOrSync()
  }
  else {
    CodeWithMeLifecycleLogger.onCircleLeftClickStart(user)
    // Jumps to the user before following starts.
    userManager.jumpTo(user)
    userManager.startFollowing(user)
  }
}

/**
 * The popup title is the user's name. Its data context comes from the component under the click
 * point, so the group's actions see that context.
 */
internal fun circleShowUserGroupPopup(project: Project, user: RdUserModel, point: RelativePoint) {
  CodeWithMeLifecycleLogger.onCircleRightClick(user)
  val userManager = UserManager.getInstance(project)
  val group = userManager.createActionGroup(user)
  JBPopupFactory.getInstance().createActionGroupPopup(CodeWithMeUsersGroup.getName(user), group, DataManager.getInstance().getDataContext(point.originalComponent), null, false).show(point)
}

internal fun getCircleTooltipText(lead: RdUserModel?, user: RdUserModel): String {
  val key = 34826497324951L.toInt()
  // Checks the user being me first, so me gets that text even when me is also the lead.
  return when {
    user.isMe() -> {
      CodeWithMeCommonBundle.message(decryptString(-1392487680 + 537, -1392487680 - 479, key))
    }
    lead == user -> {
      CodeWithMeCommonBundle.message(decryptString(-1392487680 + 538, 1392487680 + 10350, key))
    }
    else -> {
      CodeWithMeCommonBundle.message(decryptString(-1392487680 + 539, -1392487680 - 5980, key))
    }
  }
}

/**
 * Adds one to the connected count only when the new UI is active and the session is enabled.
 * Example: 3 connected users gives 4 in that case, and 3 otherwise.
 */
internal fun getUserCountForUserPane(userManager: UserManager): Int {
  return if (ExperimentalUI.isNewUI() && userManager.sessionEnabled.value) userManager.connectedUsers.size + 1 else userManager.connectedUsers.size
}

@NlsActions.ActionText
internal fun createMoreUsersIconText(moreUsers: Int): String {
  val key = 20105263479578L.toInt()
  // The assertion message is evaluated only when JVM assertions are enabled and the check fails.
  assert(moreUsers > 0) { decryptString(521527530 + 30886, -521527530 - 40029, key) }
  // Counts 1 to 9 are shown as digits. Example: 5 gives "5", while 12 gives a fixed table string.
  return if (moreUsers <= 9) moreUsers.toString() else decryptString(521527530 + 30889, -521527530 - 13289, key)
}

/**
 * Fills the table in two runs of chunks. The second run starts at the index returned by the first
 * and uses its own first length and key.
 */
private fun unpackStrings(): Array<String?> {
  val strings = arrayOfNulls<String>(19)
  val count = unpackChunks(strings, 0, "", 16, 22)
  unpackChunks(strings, count, "", 11, 35)
  return strings
}

// Each chunk is preceded by its length; the very first length is given separately
private fun unpackChunks(strings: Array<String?>, start: Int, data: String, firstLength: Int, key: Int): Int {
  // Writes consecutive table slots from start and returns the index after the last one written.
  var index = start
  var length = firstLength
  var pos = 0
  while (true) {
    val chars = data.substring(pos, pos + length).toCharArray()
    var j = 0
    // The body runs before the check, so each chunk must hold at least one char.
    do {
      // Each char is XORed with the run's key mixed with a mask that repeats every seven
      // positions.
      chars[j] = (chars[j].code xor (key xor chunkMask(j))).toChar()
      j++
    } while (j < chars.size)
    strings[index++] = String(chars).intern()
    pos += length
    if (pos >= data.length) return index
    // The char after a chunk holds the length of the next chunk and is not itself stored.
    length = data[pos].code
    pos++
  }
}

/**
 * Gives the per-position mask for unpackChunks, repeating with period seven.
 */
private fun chunkMask(position: Int): Int = when (position % 7) {
  0 -> 62; 1 -> 55; 2 -> 18; 3 -> 63; 4 -> 1; 5 -> 78
  else -> 3
}

// Decodes a string of the table once and caches it
private fun decryptString(id: Int, seed: Int, key: Int): String {
  // The 16-bit result must fall inside the 19 table slots.
  val index = (id xor key xor 0x2287) and 0xffff
  if (decryptedStrings[index] == null) {
    val chars = encryptedStrings[index]!!.toCharArray()
    // The low byte of the first char, passed through substitution, gives an offset. That offset is
    // subtracted from both key bytes, wrapping into 0..255.
    val offset = substitution(chars[0].code and 0xff)
    val mixed = seed xor key
    var evenKey = (mixed and 0xff) - offset
    if (evenKey < 0) evenKey += 256
    var oddKey = ((mixed and 0xffff) ushr 8) - offset
    if (oddKey < 0) oddKey += 256
    for (pos in chars.indices) {
      if (pos % 2 == 0) {
        chars[pos] = (chars[pos].code xor evenKey).toChar()
        // Rotates the even key right by three within one byte, then mixes in the char just
        // decoded. Each even position therefore depends on the one before it.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[pos].code) and 0xff
      }
      else {
        chars[pos] = (chars[pos].code xor oddKey).toChar()
        // Odd positions use the same feedback with the second key byte, independent of the even
        // chain.
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[pos].code) and 0xff
      }
    }
    decryptedStrings[index] = String(chars).intern()
  }
  return decryptedStrings[index]!!
}

/**
 * Maps each byte value 0..255 to a byte. Only decryptString uses it, to derive the key offset.
 */
private fun substitution(value: Int): Int = when (value) {
  0 -> 107; 1 -> 61; 2 -> 228; 3 -> 128; 4 -> 235; 5 -> 181; 6 -> 15; 7 -> 39
  8 -> 137; 9 -> 49; 10 -> 157; 11 -> 178; 12 -> 124; 13 -> 243; 14 -> 160; 15 -> 140
  16 -> 72; 17 -> 135; 18 -> 214; 19 -> 174; 20 -> 106; 21 -> 161; 22 -> 60; 23 -> 209
  24 -> 255; 25 -> 50; 26 -> 203; 27 -> 166; 28 -> 132; 29 -> 19; 30 -> 35; 31 -> 150
  32 -> 115; 33 -> 53; 34 -> 217; 35 -> 170; 36 -> 38; 37 -> 215; 38 -> 105; 39 -> 23
  40 -> 250; 41 -> 121; 42 -> 52; 43 -> 127; 44 -> 164; 45 -> 112; 46 -> 44; 47 -> 30
  48 -> 148; 49 -> 83; 50 -> 75; 51 -> 92; 52 -> 239; 53 -> 43; 54 -> 152; 55 -> 81
  56 -> 24; 57 -> 154; 58 -> 208; 59 -> 219; 60 -> 74; 61 -> 169; 62 -> 32; 63 -> 211
  64 -> 9; 65 -> 133; 66 -> 3; 67 -> 96; 68 -> 42; 69 -> 73; 70 -> 95; 71 -> 153
  72 -> 162; 73 -> 104; 74 -> 113; 75 -> 84; 76 -> 229; 77 -> 122; 78 -> 254; 79 -> 51
  80 -> 142; 81 -> 14; 82 -> 79; 83 -> 147; 84 -> 93; 85 -> 56; 86 -> 139; 87 -> 205
  88 -> 143; 89 -> 241; 90 -> 66; 91 -> 138; 92 -> 177; 93 -> 245; 94 -> 77; 95 -> 182
  96 -> 129; 97 -> 86; 98 -> 20; 99 -> 180; 100 -> 98; 101 -> 100; 102 -> 171; 103 -> 144
  104 -> 212; 105 -> 11; 106 -> 123; 107 -> 117; 108 -> 231; 109 -> 5; 110 -> 31; 111 -> 45
  112 -> 36; 113 -> 191; 114 -> 26; 115 -> 246; 116 -> 233; 117 -> 210; 118 -> 172; 119 -> 248
  120 -> 193; 121 -> 69; 122 -> 253; 123 -> 110; 124 -> 82; 125 -> 199; 126 -> 226; 127 -> 227
  128 -> 251; 129 -> 237; 130 -> 64; 131 -> 88; 132 -> 232; 133 -> 65; 134 -> 252; 135 -> 165
  136 -> 85; 137 -> 27; 138 -> 116; 139 -> 220; 140 -> 48; 141 -> 111; 142 -> 190; 143 -> 194
  144 -> 188; 145 -> 186; 146 -> 67; 147 -> 179; 148 -> 6; 149 -> 146; 150 -> 103; 151 -> 7
  152 -> 216; 153 -> 40; 154 -> 16; 155 -> 201; 156 -> 136; 157 -> 109; 158 -> 189; 159 -> 18
  160 -> 37; 161 -> 234; 162 -> 185; 163 -> 230; 164 -> 202; 165 -> 141; 166 -> 125; 167 -> 68
  168 -> 80; 169 -> 0; 170 -> 145; 171 -> 62; 172 -> 155; 173 -> 76; 174 -> 55; 175 -> 131
  176 -> 89; 177 -> 225; 178 -> 224; 179 -> 130; 180 -> 173; 181 -> 134; 182 -> 87; 183 -> 71
  184 -> 108; 185 -> 207; 186 -> 149; 187 -> 13; 188 -> 12; 189 -> 159; 190 -> 59; 191 -> 221
  192 -> 204; 193 -> 94; 194 -> 41; 195 -> 91; 196 -> 78; 197 -> 247; 198 -> 240; 199 -> 8
  200 -> 34; 201 -> 1; 202 -> 244; 203 -> 58; 204 -> 120; 205 -> 184; 206 -> 195; 207 -> 151
  208 -> 63; 209 -> 206; 210 -> 114; 211 -> 97; 212 -> 57; 213 -> 21; 214 -> 242; 215 -> 10
  216 -> 33; 217 -> 213; 218 -> 197; 219 -> 4; 220 -> 196; 221 -> 47; 222 -> 2; 223 -> 28
  224 -> 99; 225 -> 29; 226 -> 167; 227 -> 90; 228 -> 102; 229 -> 175; 230 -> 17; 231 -> 183
  232 -> 218; 233 -> 70; 234 -> 156; 235 -> 222; 236 -> 249; 237 -> 126; 238 -> 22; 239 -> 176
  240 -> 200; 241 -> 168; 242 -> 54; 243 -> 187; 244 -> 46; 245 -> 238; 246 -> 119; 247 -> 223
  248 -> 25; 249 -> 163; 250 -> 118; 251 -> 101; 252 -> 158; 253 -> 198; 254 -> 236
  else -> 192
}
