/*
 * Supplies quick-documentation content in a thin client by asking the protocol host model to start
 * a quick-doc session for an editor and offset, then rendering the element description it returns
 * as highlighted HTML. The session is started lazily on first need and bound to a lifetime, which
 * is either passed in or taken once from the provider. Resolving a link fetches new element info
 * over the same session and wraps it in a new target that shares the editor, offset, lifetime and
 * session. A companion table turns stored strings into resource keys on demand.
 */
package com.jetbrains.thinclient.quickDoc

import com.intellij.model.Pointer
import com.intellij.platform.backend.documentation.DocumentationResult
import com.intellij.platform.backend.documentation.DocumentationTarget
import com.intellij.platform.backend.documentation.LinkResolveResult
import com.intellij.platform.backend.presentation.TargetPresentation
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.SessionRequest
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.ide.model.quickDocHostModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.isNotAlive
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import com.jetbrains.rdclient.ui.RichTextHtmlUtils
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.CoroutineStart
import kotlinx.coroutines.Deferred
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.async

/**
 * Serves as its own pointer, and the optional initial values let link-resolved targets reuse an
 * already open session instead of starting another.
 */
internal class ThinClientDocumentationTarget(
  private val provider: ThinClientEditorDocumentationTargetProvider,
  private val editorId: TextControlId,
  private val offset: Int,
  private val initialLifetime: Lifetime? = null,
  private val initialSession: QuickDocSession? = null,
  private val initialElementInfo: QuickDocElementInfo? = null
) : DocumentationTarget, Pointer<ThinClientDocumentationTarget> {

  private val scope: CoroutineScope = CoroutineScope(Dispatchers.IO)
  /**
   * Lazy, so the provider hands out a lifetime at most once per instance, and only when no initial
   * lifetime was given.
   */
  private val newLifetime by lazy { provider.getNextLifetime() }

  /**
   * Started lazily, so no request is sent until something awaits it; the Deferred keeps its
   * result, so later awaits reuse the same session.
   */
  private val quickDocSessionAsync: Deferred<QuickDocSession> = scope.async(start = CoroutineStart.LAZY) {
    val request = SessionRequest(editorId, offset)

    val quickDocHostModel = provider.project.frontendProjectSession.protocolModel.quickDocHostModel
    // The call is bound to the target's lifetime, so ending that lifetime ends the request.
    quickDocHostModel.startQuickDocSession.startSuspending(getLifetime(), request)
  }

  /**
   * An inherited lifetime wins; otherwise the provider's lifetime is used, fetched on first call.
   */
  fun getLifetime(): Lifetime {
    return initialLifetime ?: newLifetime
  }

  /**
   * Creating and dereferencing the pointer both yield this same instance, so a restored target
   * keeps its session, lifetime and cached info.
   */
  override fun createPointer(): ThinClientDocumentationTarget = this

  override fun dereference(): ThinClientDocumentationTarget = this

  override fun computePresentation(): TargetPresentation {
    // The title is a bundle message whose key comes from the companion's string table.
    return TargetPresentation.builder(PlatformFrontendSplitBundle.message(decodeString(2039842410 - 56433, 2039842410 - 53089, 89397704465714L.toInt()))).presentation()
  }

  override fun computeDocumentation(): DocumentationResult {
    // Each missing step (no info, no description, highlighting returning null) ends the block with
    // null, so no documentation is shown.
    return DocumentationResult.asyncDocumentation {
      val info = tryGetOrCreateQuickDocElementInfo()
                 ?: return@asyncDocumentation null
      val descriptionHtml = info.descriptionHtml
                            ?: return@asyncDocumentation null
      val highlighted = RichTextHtmlUtils.highlightAttributedParts(descriptionHtml)
                        ?: return@asyncDocumentation null
      DocumentationResult.documentation(highlighted)
    }
  }

  private suspend fun tryGetOrCreateQuickDocSession(): QuickDocSession? {
    // Checked first, so nothing is awaited or sent once the lifetime has ended; even an inherited
    // session is withheld then.
    if (getLifetime().isNotAlive) return null
    return initialSession ?: quickDocSessionAsync.await()
  }

  private suspend fun tryGetOrCreateQuickDocElementInfo(): QuickDocElementInfo? {
    // Info handed in by link resolution wins over the session's initial info.
    if (initialElementInfo != null) return initialElementInfo
    return tryGetOrCreateQuickDocSession()?.initialInfo
  }

  suspend fun resolveLink(url: String): LinkResolveResult? {
    val quickDocSession = tryGetOrCreateQuickDocSession() ?: return null
    // The URL is sent over the existing session, so following a link opens no new session.
    val elementInfo = quickDocSession.fetchInfoByLink.startSuspending(getLifetime(), url)
    // The new target inherits lifetime and session, so its own lazy session request is never
    // started.
    return LinkResolveResult.resolvedTarget(ThinClientDocumentationTarget(provider, editorId, offset, getLifetime(), quickDocSession, elementInfo))
  }

  companion object {
    // Encoded string table, unpacked once; entries are decoded on first use.
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Decoded results, filled by decodeString at the same index used for the encoded entry.
     */
    private val decodedStrings = arrayOfNulls<String>(6)

    /**
     * The mask repeats every 7 positions; position 9 gives 9 % 7 = 2, so mask 8.
     */
    private fun segmentMask(position: Int): Int = when (position % 7) {
      0 -> 1; 1 -> 42; 2 -> 8; 3 -> 19; 4 -> 70; 5 -> 26; else -> 73
    }

    // Each blob is a run of length-prefixed segments; the first segment's length is given separately.
    private fun unpackStrings(): Array<String?> {
      // Holds six entries, the same size as the decoded cache.
      val strings = arrayOfNulls<String>(6)
      var count = 0
      // Each triple is a blob, the length of its first segment and the seed for its characters.
      for ((blob, firstLength, seed) in listOf(Triple("", 8, 105), Triple("", 17, 21))) {
        var length = firstLength
        var position = 0
        while (true) {
          val chars = blob.substring(position, position + length).toCharArray()
          for (i in chars.indices) {
            // The index restarts at 0 for each segment, so the mask cycle restarts with every
            // segment.
            chars[i] = (chars[i].code xor (seed xor segmentMask(i))).toChar()
          }
          strings[count++] = String(chars).intern()
          position += length
          if (position >= blob.length) break
          // The character right after a segment gives the next segment's length and is skipped,
          // not decoded.
          length = blob[position].code
          position++
        }
      }
      return strings
    }

    /**
     * Maps a byte value to the shift that decodeString subtracts from both starting keys; any
     * value outside 0 to 254 falls through to the last branch.
     */
    private fun keyByte(value: Int): Int = when (value) {
      0 -> 103; 1 -> 55; 2 -> 44; 3 -> 29; 4 -> 113; 5 -> 219; 6 -> 218; 7 -> 160
      8 -> 242; 9 -> 193; 10 -> 125; 11 -> 3; 12 -> 17; 13 -> 39; 14 -> 6; 15 -> 73
      16 -> 100; 17 -> 142; 18 -> 174; 19 -> 8; 20 -> 133; 21 -> 131; 22 -> 255; 23 -> 188
      24 -> 145; 25 -> 143; 26 -> 117; 27 -> 64; 28 -> 80; 29 -> 97; 30 -> 237; 31 -> 191
      32 -> 181; 33 -> 129; 34 -> 167; 35 -> 19; 36 -> 178; 37 -> 42; 38 -> 84; 39 -> 183
      40 -> 223; 41 -> 114; 42 -> 93; 43 -> 116; 44 -> 51; 45 -> 227; 46 -> 36; 47 -> 235
      48 -> 175; 49 -> 28; 50 -> 62; 51 -> 205; 52 -> 169; 53 -> 163; 54 -> 222; 55 -> 102
      56 -> 208; 57 -> 241; 58 -> 217; 59 -> 1; 60 -> 87; 61 -> 251; 62 -> 13; 63 -> 243
      64 -> 9; 65 -> 12; 66 -> 67; 67 -> 149; 68 -> 72; 69 -> 231; 70 -> 248; 71 -> 151
      72 -> 195; 73 -> 115; 74 -> 110; 75 -> 233; 76 -> 192; 77 -> 166; 78 -> 146; 79 -> 214
      80 -> 18; 81 -> 124; 82 -> 58; 83 -> 63; 84 -> 11; 85 -> 238; 86 -> 229; 87 -> 164
      88 -> 23; 89 -> 33; 90 -> 247; 91 -> 88; 92 -> 240; 93 -> 245; 94 -> 76; 95 -> 236
      96 -> 155; 97 -> 196; 98 -> 43; 99 -> 32; 100 -> 47; 101 -> 135; 102 -> 171; 103 -> 157
      104 -> 246; 105 -> 201; 106 -> 78; 107 -> 94; 108 -> 37; 109 -> 239; 110 -> 212; 111 -> 90
      112 -> 92; 113 -> 186; 114 -> 150; 115 -> 210; 116 -> 206; 117 -> 147; 118 -> 172; 119 -> 96
      120 -> 91; 121 -> 126; 122 -> 207; 123 -> 112; 124 -> 121; 125 -> 232; 126 -> 132; 127 -> 130
      128 -> 105; 129 -> 49; 130 -> 45; 131 -> 154; 132 -> 137; 133 -> 253; 134 -> 120; 135 -> 4
      136 -> 203; 137 -> 104; 138 -> 179; 139 -> 180; 140 -> 118; 141 -> 5; 142 -> 21; 143 -> 194
      144 -> 60; 145 -> 136; 146 -> 225; 147 -> 216; 148 -> 159; 149 -> 7; 150 -> 224; 151 -> 22
      152 -> 204; 153 -> 10; 154 -> 220; 155 -> 197; 156 -> 141; 157 -> 134; 158 -> 213; 159 -> 27
      160 -> 234; 161 -> 79; 162 -> 228; 163 -> 59; 164 -> 144; 165 -> 198; 166 -> 254; 167 -> 86
      168 -> 46; 169 -> 156; 170 -> 148; 171 -> 252; 172 -> 25; 173 -> 75; 174 -> 14; 175 -> 122
      176 -> 230; 177 -> 53; 178 -> 85; 179 -> 185; 180 -> 211; 181 -> 38; 182 -> 16; 183 -> 139
      184 -> 26; 185 -> 56; 186 -> 161; 187 -> 226; 188 -> 50; 189 -> 123; 190 -> 127; 191 -> 98
      192 -> 20; 193 -> 177; 194 -> 54; 195 -> 140; 196 -> 215; 197 -> 190; 198 -> 99; 199 -> 173
      200 -> 74; 201 -> 170; 202 -> 119; 203 -> 128; 204 -> 107; 205 -> 152; 206 -> 249; 207 -> 2
      208 -> 158; 209 -> 31; 210 -> 81; 211 -> 153; 212 -> 71; 213 -> 61; 214 -> 184; 215 -> 187
      216 -> 202; 217 -> 221; 218 -> 77; 219 -> 40; 220 -> 111; 221 -> 89; 222 -> 34; 223 -> 138
      224 -> 209; 225 -> 244; 226 -> 199; 227 -> 182; 228 -> 101; 229 -> 83; 230 -> 70; 231 -> 69
      232 -> 48; 233 -> 30; 234 -> 95; 235 -> 189; 236 -> 68; 237 -> 176; 238 -> 165; 239 -> 41
      240 -> 109; 241 -> 168; 242 -> 66; 243 -> 108; 244 -> 162; 245 -> 0; 246 -> 65; 247 -> 106
      248 -> 250; 249 -> 200; 250 -> 52; 251 -> 82; 252 -> 15; 253 -> 24; 254 -> 57; else -> 35
    }

    private fun decodeString(selector: Int, seed: Int, key: Int): String {
      // Only the low 16 bits are kept as the table index, which must fall within the six entries.
      val index = (selector xor key xor 0xffffb4c8.toInt()) and 0xffff
      // A string already decoded is returned from the cache without repeating the work.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      val shift = keyByte(chars[0].code and 0xff)
      val mixed = seed xor key
      // The even key starts from the low byte of seed xor key, minus the shift, wrapped into
      // 0..255; a byte of 10 with shift 30 gives -20, then 236.
      var evenKey = (mixed and 0xff) - shift
      if (evenKey < 0) evenKey += 256
      // The odd key uses the second byte the same way.
      var oddKey = ((mixed and 0xffff) ushr 8) - shift
      if (oddKey < 0) oddKey += 256
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          // After each decoded character the key is rotated right by 3 within 8 bits and mixed
          // with that character, so each output depends on earlier characters at the same parity;
          // key 1 rotates to 32.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        }
        else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      // Interned and cached so later calls with the same index return this instance.
      return String(chars).intern().also { decodedStrings[index] = it }
    }
  }
}
