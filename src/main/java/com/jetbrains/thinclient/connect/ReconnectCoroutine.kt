/*
 * Builds a suspending block that retries a thin-client connection until one attempt succeeds, then
 * holds the coroutine open until it is cancelled. Each attempt reads the newest settings from the
 * state flow, marks the connection state as Connecting and calls connect inside its own nested
 * lifetime. On failure it records a lifecycle event, then retries at once if the address changed,
 * rethrows for L and ThinClientException, or waits a configured delay and retries otherwise. A
 * ping-monitoring child job runs until success, and log texts come from decodeString, which lazily
 * unmasks and caches entries of a table filled by unpackStrings.
 */
package com.jetbrains.thinclient.connect

import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.q.L.L
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger
import com.jetbrains.thinclient.connect.errors.ThinClientException
import com.jetbrains.thinclient.connect.retry.ConnectionTimeouts
import com.jetbrains.thinclient.connect.state.ConnectionServices
import com.jetbrains.thinclient.connect.ThinClientConnector2.Companion.LOG
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import java.util.concurrent.CancellationException
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.delay
import kotlinx.coroutines.awaitCancellation
import kotlinx.coroutines.ensureActive
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.launch
import kotlin.time.TimeSource

/**
 * Passed through toInt, so only its low 32 bits, as the key of every decodeString call.
 */
private const val STRING_KEY = 101024133548259L

/**
 * Coroutine that likely never returns and always throws an exception on failure/cancellation
 */
internal fun ThinClientConnector2.ReconnectCoroutine(
  reconnectionStateFlow: StateFlow<ConnectionSettings>,
  pingTracker: ProtocolPingTracker,
): suspend CoroutineScope.() -> Unit = {
  val scope = this
  val initialSettings = reconnectionStateFlow.value
  LOG.log(decodeString(2087158680 + 27921, -2087158680 - 3474, STRING_KEY.toInt()) + initialSettings.uri)

  val pingJob = launch(Dispatchers.Default) {
    // Runs as a child of this scope on the Default dispatcher, so it stops with the scope and is
    // also cancelled explicitly once a connection succeeds.
    monitorPings(reconnectionStateFlow, pingTracker)
  }
  val reconnectionLifetime = connectionLifetimes.next()
  var currentSettings = reconnectionStateFlow.value

  val start = TimeSource.Monotonic.markNow()

  reconnect@ while (true) {
    // Throws CancellationException if the scope was cancelled, so the loop also stops between
    // attempts, not only inside connect or delay.
    ensureActive()

    // Re-read on every pass so a retry uses settings changed during the previous attempt or delay.
    currentSettings = reconnectionStateFlow.value

    // Set again on every attempt, including retries after a failure.
    ConnectionServices.manager.setConnectionState(ConnectionStateKind.Connecting)

    // each attempt gets its own nested lifetime; it is kept alive once the connection succeeds
    val attemptLifetime = reconnectionLifetime.createNested()
    try {
      // On success the nested lifetime is left alive, so whatever the connection binds to it
      // outlives the loop.
      connect(attemptLifetime.lifetime, currentSettings)
      break@reconnect
    }
    catch (e: CancellationException) {
      // The failed attempt's lifetime is ended before rethrowing; cancellation is never logged,
      // reported or retried.
      attemptLifetime.terminate()
      throw e
    }
    catch (e: Throwable) {
      // Ended first so nothing from the failed attempt stays bound while the failure is handled or
      // the next attempt starts.
      attemptLifetime.terminate()
      // Reports the failure with the session id, the reconnection counter and both current ping
      // values truncated to Int.
      CodeWithMeLifecycleLogger.onReconnectionFailed(
        context.session.sessionUuid, true,
        context.session.reconnectionCounter, pingTracker.pingDirect.value.toInt(),
        pingTracker.pingUiThread.value.toInt()
      )
      if (e is L || e is ThinClientException) {
        // the target address changed meanwhile: retry against the new one instead of failing
        val newAddress = reconnectionStateFlow.value.uri
        // Example: an attempt to address A fails while the flow now holds B, so the loop restarts
        // at once without delay and the next pass reads B.
        if (currentSettings.uri != newAddress) {
          LOG.log(
            decodeString(2087158680 + 27920, -2087158680 - 27601, STRING_KEY.toInt()) + newAddress
              + decodeString(2087158680 + 27923, 2087158680 + 1862, STRING_KEY.toInt()) + currentSettings.uri
              + decodeString(2087158680 + 27922, 2087158680 + 30860, STRING_KEY.toInt())
          )
          continue@reconnect
        }
        // Both branches differ only in the logged prefix; either way the exception is then
        // rethrown.
        if (e is L) {
          LOG.log(
            decodeString(2087158680 + 27925, 2087158680 - 385, STRING_KEY.toInt()) + e.message
              + decodeString(2087158680 + 27924, -2087158680 - 2916, STRING_KEY.toInt()), e
          )
        }
        else {
          LOG.log(
            decodeString(2087158680 + 27927, -2087158680 - 21734, STRING_KEY.toInt()) + e.message
              + decodeString(2087158680 + 27926, 2087158680 + 7123, STRING_KEY.toInt()), e
          )
        }
        // Ends the coroutine with the original exception, which the caller sees as the failure.
        throw e
      }

      // Read from the provider on each failure, so a changed timeout configuration applies to the
      // next wait.
      val timeout = ConnectionTimeouts.provider.current().retryDelay()
      LOG.log(
        decodeString(2087158680 + 27913, 2087158680 + 28908, STRING_KEY.toInt()) + e.message
          + decodeString(2087158680 + 27912, 2087158680 + 5345, STRING_KEY.toInt()) + timeout, e
      )
      // Cancellable, so cancelling the scope during the wait ends the loop with
      // CancellationException.
      delay(timeout)
    }
  }

  val duration = start.elapsedNow()
  pingJob.cancel()
  ensureActive()

  logReconnectionSucceeded(duration)

  LOG.log(
    decodeString(2087158680 + 27915, 2087158680 + 20145, STRING_KEY.toInt()) + currentSettings.uri
      + decodeString(2087158680 + 27914, -2087158680 - -319, STRING_KEY.toInt()) + duration.inWholeMilliseconds
      + decodeString(2087158680 + 27917, 2087158680 + 23141, STRING_KEY.toInt())
  )
  awaitCancellation()
}

// Encoded message table, decoded on demand by decodeString
private val ENCRYPTED_STRINGS: Array<String?> = arrayOfNulls<String>(14).also { strings ->
  val count = unpackStrings("", '+'.code, 80, strings, 0)
  // Starts at the index returned by the first call, so both blobs fill consecutive slots of the
  // 14-entry table.
  unpackStrings("", 3, 52, strings, count)
}

/**
 * Cache parallel to ENCRYPTED_STRINGS; each slot is filled on its first decode and returned as is
 * afterwards.
 */
private val DECODED_STRINGS = arrayOfNulls<String>(14)

/**
 * Splits [blob] into length-prefixed chunks (the first length is [firstLength]), unmasks each chunk
 * and stores it into [target] starting at [start]. Returns the next free index.
 */
private fun unpackStrings(blob: String, firstLength: Int, key: Int, target: Array<String?>, start: Int): Int {
  // Next free slot of target; it becomes the return value.
  var index = start
  var length = firstLength
  var offset = 0
  while (true) {
    // The first chunk uses firstLength; every later chunk's length is the code of the single char
    // that precedes it in blob.
    val chars = blob.substring(offset, offset + length).toCharArray()
    var position = 0
    do {
      // Position restarts at 0 for every chunk, so the mask depends only on the place within the
      // chunk; with key 80 at position 8, chunkMask gives 20 and the char is xored with 80 xor 20
      // = 68.
      chars[position] = (chars[position].code xor (key xor chunkMask(position))).toChar()
      position++
    } while (position < chars.size)
    target[index++] = String(chars).intern()
    offset += length
    // Stops when the chunk ends exactly at or past the end of blob; otherwise the char at offset
    // is read as the next length and skipped.
    if (offset >= blob.length) {
      return index
    }
    length = blob[offset].code
    offset++
  }
}

/**
 * The mask pattern repeats every 7 positions.
 */
private fun chunkMask(position: Int): Int = when (position % 7) {
  0 -> 34; 1 -> 20; 2 -> 24; 3 -> 71; 4 -> 27; 5 -> 16
  else -> 83
}

private fun decodeString(id: Int, seed: Int, key: Int): String {
  // The slot comes from id, key and a fixed constant combined by xor, keeping only the low 16
  // bits.
  val slot = (id xor key xor 0xfffff84a.toInt()) and 0xffff
  if (DECODED_STRINGS[slot] == null) {
    val chars = ENCRYPTED_STRINGS[slot]!!.toCharArray()
    // The low byte of the first encoded char, passed through substitution, gives a shift
    // subtracted from both starting keys.
    val shift = substitution(chars[0].code and 0xff)
    // The low byte of seed xor key seeds the even-position key, the next byte the odd-position
    // key.
    val mixed = seed xor key
    var evenKey = (mixed and 0xff) - shift
    // Wraps into 0..255; for example a byte of 10 with shift 30 gives -20, then 236.
    if (evenKey < 0) {
      evenKey += 256
    }
    var oddKey = ((mixed and 0xffff) ushr 8) - shift
    if (oddKey < 0) {
      oddKey += 256
    }
    for (index in chars.indices) {
      if (index % 2 == 0) {
        chars[index] = (chars[index].code xor evenKey).toChar()
        // Rotates the 8-bit key right by 3, for example 0x01 becomes 0x20, then xors in the char
        // just decoded, so every even key depends on the earlier even chars.
        evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[index].code) and 0xff
      }
      else {
        chars[index] = (chars[index].code xor oddKey).toChar()
        // Same chaining as for even positions, kept separately for odd positions.
        oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[index].code) and 0xff
      }
    }
    // Interned and cached, so later calls with the same slot skip decoding.
    DECODED_STRINGS[slot] = String(chars).intern()
  }
  return DECODED_STRINGS[slot]!!
}

/**
 * Values 0 through 254 map through the table; anything else, including 255, maps to 50, and
 * callers only pass values masked to 0..255.
 */
private fun substitution(value: Int): Int = when (value) {
  0 -> 92; 1 -> 186; 2 -> 93; 3 -> 146; 4 -> 228; 5 -> 215; 6 -> 29; 7 -> 81; 8 -> 61; 9 -> 26
  10 -> 166; 11 -> 243; 12 -> 209; 13 -> 254; 14 -> 44; 15 -> 138; 16 -> 14; 17 -> 241; 18 -> 149; 19 -> 83
  20 -> 120; 21 -> 156; 22 -> 148; 23 -> 132; 24 -> 109; 25 -> 24; 26 -> 135; 27 -> 91; 28 -> 182; 29 -> 203
  30 -> 12; 31 -> 190; 32 -> 122; 33 -> 244; 34 -> 65; 35 -> 116; 36 -> 219; 37 -> 210; 38 -> 246; 39 -> 98
  40 -> 22; 41 -> 17; 42 -> 53; 43 -> 163; 44 -> 38; 45 -> 62; 46 -> 160; 47 -> 183; 48 -> 184; 49 -> 200
  50 -> 84; 51 -> 170; 52 -> 153; 53 -> 39; 54 -> 242; 55 -> 159; 56 -> 67; 57 -> 104; 58 -> 55; 59 -> 56
  60 -> 253; 61 -> 226; 62 -> 72; 63 -> 79; 64 -> 213; 65 -> 25; 66 -> 218; 67 -> 41; 68 -> 197; 69 -> 158
  70 -> 107; 71 -> 103; 72 -> 145; 73 -> 172; 74 -> 227; 75 -> 130; 76 -> 245; 77 -> 139; 78 -> 90; 79 -> 36
  80 -> 201; 81 -> 0; 82 -> 111; 83 -> 5; 84 -> 174; 85 -> 31; 86 -> 30; 87 -> 23; 88 -> 196; 89 -> 195
  90 -> 211; 91 -> 110; 92 -> 249; 93 -> 222; 94 -> 238; 95 -> 87; 96 -> 150; 97 -> 123; 98 -> 51; 99 -> 137
  100 -> 140; 101 -> 6; 102 -> 18; 103 -> 10; 104 -> 106; 105 -> 189; 106 -> 230; 107 -> 48; 108 -> 3; 109 -> 63
  110 -> 154; 111 -> 117; 112 -> 96; 113 -> 162; 114 -> 204; 115 -> 224; 116 -> 191; 117 -> 112; 118 -> 64; 119 -> 108
  120 -> 19; 121 -> 128; 122 -> 78; 123 -> 68; 124 -> 86; 125 -> 74; 126 -> 80; 127 -> 248; 128 -> 143; 129 -> 115
  130 -> 28; 131 -> 101; 132 -> 220; 133 -> 144; 134 -> 35; 135 -> 180; 136 -> 232; 137 -> 45; 138 -> 233; 139 -> 136
  140 -> 125; 141 -> 73; 142 -> 57; 143 -> 155; 144 -> 236; 145 -> 46; 146 -> 199; 147 -> 223; 148 -> 33; 149 -> 105
  150 -> 20; 151 -> 124; 152 -> 239; 153 -> 95; 154 -> 16; 155 -> 216; 156 -> 133; 157 -> 11; 158 -> 255; 159 -> 2
  160 -> 229; 161 -> 52; 162 -> 147; 163 -> 152; 164 -> 60; 165 -> 198; 166 -> 237; 167 -> 231; 168 -> 217; 169 -> 206
  170 -> 75; 171 -> 118; 172 -> 251; 173 -> 167; 174 -> 168; 175 -> 188; 176 -> 113; 177 -> 76; 178 -> 54; 179 -> 192
  180 -> 7; 181 -> 121; 182 -> 131; 183 -> 187; 184 -> 94; 185 -> 71; 186 -> 129; 187 -> 171; 188 -> 21; 189 -> 202
  190 -> 43; 191 -> 13; 192 -> 207; 193 -> 134; 194 -> 173; 195 -> 99; 196 -> 27; 197 -> 185; 198 -> 141; 199 -> 32
  200 -> 252; 201 -> 127; 202 -> 4; 203 -> 175; 204 -> 212; 205 -> 58; 206 -> 8; 207 -> 85; 208 -> 97; 209 -> 221
  210 -> 176; 211 -> 164; 212 -> 1; 213 -> 89; 214 -> 15; 215 -> 126; 216 -> 77; 217 -> 240; 218 -> 49; 219 -> 34
  220 -> 70; 221 -> 37; 222 -> 40; 223 -> 214; 224 -> 247; 225 -> 179; 226 -> 119; 227 -> 165; 228 -> 114; 229 -> 225
  230 -> 250; 231 -> 157; 232 -> 151; 233 -> 193; 234 -> 100; 235 -> 82; 236 -> 178; 237 -> 9; 238 -> 161; 239 -> 42
  240 -> 88; 241 -> 102; 242 -> 177; 243 -> 69; 244 -> 142; 245 -> 66; 246 -> 208; 247 -> 47; 248 -> 194; 249 -> 59
  250 -> 235; 251 -> 205; 252 -> 234; 253 -> 169; 254 -> 181
  else -> 50
}
