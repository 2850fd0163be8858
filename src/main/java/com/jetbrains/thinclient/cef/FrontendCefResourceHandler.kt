/*
 * Serves Chromium (CEF) resource loads for one browser request by forwarding them over an rd model
 * and streaming the answer back. processRequest sends the request and stores the returned response
 * model. CEF then reads headers from that model through getResponseHeaders and pulls the body
 * through readResponse. The body arrives in chunks fetched into a reusable buffer, and each
 * asynchronous step resumes or aborts CEF through its callback. All model calls are bound to one
 * lifetime that cancel terminates, and log messages come from a small table of stored strings
 * decoded on first use.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.util.registry.Registry
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefFrame
import com.jetbrains.rd.ide.model.RdCefResourceRequest
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.string.printToString
import java.nio.ByteBuffer
import org.cef.callback.CefCallback
import org.cef.handler.CefLoadHandler
import org.cef.handler.CefResourceHandler
import org.cef.misc.IntRef
import org.cef.misc.StringRef
import org.cef.network.CefRequest
import org.cef.network.CefResponse

class FrontendCefResourceHandler constructor(
  private val browserId: Int,
  private val model: RdCefBrowser,
  private val frame: RdCefFrame?,
  private val requestId: Long,
  private val callbackScheduler: IScheduler,
) : CefResourceHandler {

  /**
   * Owns every model call made by this handler; cancel terminates it so results of pending calls
   * are no longer delivered.
   */
  private val lifetime = LifetimeDefinition()

  /**
   * Set only on a successful resource request; getResponseHeaders and readResponse run after
   * callback.Continue, so they rely on this being initialized.
   */
  private lateinit var responseModel: RdCefResponse

  /**
   * Registry value in kilobytes, default 16 and limited to 1..1024, so the default gives 16 * 1024
   * = 16384 bytes per chunk.
   */
  private val packetSize = Registry.intValue(decodeString(1923675773, 1923651438, 31806604148592L.toInt()), 16, 1, 1024) * 1_024

  /**
   * flip on a fresh buffer sets its limit to 0, so the first readResponse sees nothing remaining
   * and fetches the first chunk.
   */
  private val buffer = ByteBuffer.allocate(packetSize).flip()

  /**
   * Becomes true once a fetched chunk does not fill the buffer; readResponse then ends the stream
   * after draining what is left.
   */
  private var eof = false

  companion object {
    /**
     * Key sequence cycled by character index in buildEncodedStrings, combined with the key of the
     * current segment.
     */
    private val cipherKeys = intArrayOf(12, 109.toChar().code, 111.toChar().code, 105.toChar().code, 107.toChar().code, 7, 87.toChar().code)

    // Each segment starts with the length of its first entry; every entry is followed by the length of the next one.
    private fun buildEncodedStrings(): Array<String?> {
      val result = arrayOfNulls<String>(31)
      var count = 0
      var data = ""
      var segmentKey = 32
      var length = 5
      var position = -1
      var secondSegment = false
      while (true) {
        position++
        val chars = data.substring(position, position + length).toCharArray()
        for (index in chars.indices) {
          chars[index] = (chars[index].code xor (segmentKey xor cipherKeys[index % cipherKeys.size])).toChar()
        }
        result[count++] = String(chars).intern()
        position += length
        if (position < data.length) {
          length = data[position].code
          continue
        }
        if (secondSegment) {
          break
        }
        data = ""
        length = 2
        position = -1
        segmentKey = 95
        secondSegment = true
      }
      return result
    }

    /**
     * Built once when the companion is initialized; decodeString reads its entries by slot.
     */
    private val encodedStrings = buildEncodedStrings()

    /**
     * Cache of decoded entries, so each slot is decoded at most once.
     */
    private val decodedStrings = arrayOfNulls<String>(31)

    private val lookupTable = intArrayOf(122, 185, 179, 17, 119, 126, 200, 208, 171, 113, 202, 154, 19, 105, 138, 1, 114, 2, 215, 166, 204, 76, 157, 225, 123, 44, 8, 73, 52, 180, 59, 161, 229, 207, 55, 48, 85, 104, 47, 83, 233, 222, 178, 34, 197, 193, 87, 39, 6, 181, 40, 173, 168, 132, 63, 4, 212, 56, 117, 69, 27, 218, 213, 36, 183, 246, 146, 244, 190, 110, 239, 21, 7, 82, 155, 90, 209, 199, 66, 118, 81, 170, 20, 79, 51, 195, 136, 16, 245, 128, 149, 103, 120, 241, 230, 35, 91, 201, 235, 57, 251, 184, 3, 71, 60, 106, 160, 186, 231, 205, 133, 49, 22, 159, 219, 32, 192, 28, 198, 147, 223, 236, 227, 5, 228, 167, 97, 84, 92, 74, 11, 124, 102, 127, 109, 174, 38, 116, 86, 33, 31, 108, 43, 191, 111, 29, 88, 172, 255, 18, 9, 141, 150, 224, 148, 188, 210, 23, 162, 134, 177, 93, 252, 240, 50, 78, 101, 217, 169, 25, 234, 100, 72, 121, 58, 89, 243, 142, 242, 139, 151, 98, 137, 189, 10, 194, 221, 187, 53, 37, 107, 140, 131, 67, 62, 112, 26, 0, 14, 96, 77, 247, 211, 232, 70, 45, 135, 182, 156, 220, 65, 249, 153, 165, 144, 99, 75, 175, 12, 250, 24, 125, 216, 15, 80, 13, 42, 94, 238, 253, 129, 196, 143, 176, 145, 226, 152, 41, 206, 158, 68, 30, 130, 164, 163, 54, 254, 115, 95, 214, 46, 203, 237, 248, 64)

    /**
     * The three arguments combine into a 16-bit slot. Even and odd characters are XORed with two
     * separate keys taken from the low and high bytes of keySeed xor mask, minus a lookup value
     * chosen by the first character (61 when out of range). After each character its key is
     * rotated by 5 bits and mixed with the decoded character.
     */
    private fun decodeString(id: Int, keySeed: Int, mask: Int): String {
      val slot = (id xor mask xor -30449) and 65535
      if (decodedStrings[slot] == null) {
        val chars = encodedStrings[slot]!!.toCharArray()
        val tableIndex = chars[0].code and 255
        val mixed = keySeed xor mask
        var evenKey = (mixed and 255) - lookupTable.getOrElse(tableIndex) { 61 }
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 65535) ushr 8) - lookupTable.getOrElse(tableIndex) { 61 }
        if (oddKey < 0) oddKey += 256
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            evenKey = ((evenKey shl 5) or (evenKey ushr 3)).let { current -> (current xor chars[position].code) and 255 }
          } else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = ((oddKey shl 5) or (oddKey ushr 3)).let { current -> (current xor chars[position].code) and 255 }
          }
        }
        decodedStrings[slot] = String(chars).intern()
      }
      return decodedStrings[slot]!!
    }
  }

  /**
   * Returns true at once, so CEF waits for the callback instead of treating the request as
   * unhandled.
   */
  override fun processRequest(request: CefRequest, callback: CefCallback): Boolean {
    log {
decodeString(-1467655030,
-1467659126,
62634975745429L.toInt()) + request }

    val resourceRequest = RdCefResourceRequest(request.toModel(), frame)
    model.resourceRequest
      .startAndAdviseOn(lifetime, callbackScheduler, resourceRequest) {
        when (it) {
          is RdTaskResult.Success -> {
            responseModel = it.value
            log {
decodeString(112868178,
-112880401,
36013187904076L.toInt()) + responseModel.printToString() }
            // A negative status from the model means the request is abandoned, so CEF is cancelled
            // instead of asking for headers.
            if (responseModel.status < 0) {
              callback.cancel()
            } else {
              callback.Continue()
            }
          }

          is RdTaskResult.Cancelled -> {
            log {
decodeString(-1378731069,
1378723408,
99331087381214L.toInt()) }
            callback.cancel()
          }

          is RdTaskResult.Fault -> {
            log {
decodeString(1926651310,
1926638958,
107840407196850L.toInt()) }
            callback.cancel()
          }

        } }

    return true
  }

  override fun getResponseHeaders(response: CefResponse, responseLengthRef: IntRef, redirectUrlRef: StringRef) {
    log {
decodeString(-1902613335,
1902623910,
23254855574963L.toInt()) }

    // Converts the numeric error from the model into CEF's enum.
    response.error = CefLoadHandler.ErrorCode.findByCode(responseModel.errorCode)

    response.status = responseModel.status

    response.statusText = responseModel.statusText

    response.mimeType = responseModel.mimeType

    // associate keeps the last value when two headers share a name.
    response.setHeaderMap(responseModel.headers.associate { it.name to it.value })

    responseLengthRef.set(responseModel.length)
    redirectUrlRef.set(responseModel.redirectUrl)
  }

  override fun readResponse(dataOut: ByteArray, bytesToRead: Int, bytesRead: IntRef, callback: CefCallback): Boolean {
    val remaining = buffer.remaining()

    // if there is data in the buffer, return it
    if (remaining > 0) {
      // Copies no more than CEF asked for. With 16384 bytes buffered and bytesToRead 4096, 4096
      // bytes are copied and 12288 stay for the next call.
      val length = bytesToRead.coerceAtMost(remaining)
      buffer.get(dataOut, 0, length)
      bytesRead.set(length)
      log {
decodeString(-2144282294,
-2144296338,
90286651822163L.toInt()) + length + decodeString(-2144282293,
-2144274426,
90286651822163L.toInt()) }
      return true
    }

    // Zero bytes read together with a true return tells CEF that data will arrive later through
    // the callback.
    bytesRead.set(0)

    // mark the stream as finished if we've reached the end
    if (eof) {
      log {
decodeString(-991616427,
-991596420,
119839169096514L.toInt()) }
      return false
    }

    // clear the buffer and request more data
    buffer.clear()

    log {
decodeString(834626551,
-834619803,
103576596703969L.toInt()) }

    // Requests up to the full buffer capacity; the reply refills the buffer, and callback.Continue
    // makes CEF call readResponse again.
    responseModel.nextDataChunk.startAndAdviseOn(lifetime, callbackScheduler, buffer.capacity()) {
      when (it) {
        is RdTaskResult.Success -> {
          buffer.put(it.value)
          // A short chunk marks the end. With capacity 16384 and a 5000-byte chunk, 11384 bytes
          // remain free, so eof is true. A full chunk leaves eof false and causes another fetch.
          eof = buffer.hasRemaining()
          // Switches the buffer from filling to reading so the next readResponse drains the new
          // data.
          buffer.flip()
          log {
decodeString(-502114400,
502134454,
37143379304117L.toInt()) + eof
          }
          callback.Continue()
        }

        is RdTaskResult.Cancelled -> {
          log {
decodeString(-1378017189,
-1378002795,
5005014903119L.toInt()) }
          callback.cancel()
        }

        is RdTaskResult.Fault -> {
          log {
decodeString(371533945,
371554232,
27092282155370L.toInt()) }
          callback.cancel()
        }

      } }

    return true
  }

  override fun cancel() {
    log {
decodeString(566046242,
566051143,
138580848715571L.toInt()) }
    lifetime.terminate()
  }

  /**
   * The message lambda is evaluated only when debug logging is enabled, and each line is prefixed
   * with the browser and request ids.
   */
  private fun log(messageProvider: () -> String) {
    if (LOG.isDebugEnabled) {
      LOG.debug(decodeString(-1315417520, 1315418411, 92527795886930L.toInt()) + browserId +
                decodeString(-1315417517, 1315422021, 92527795886930L.toInt()) + requestId +
                decodeString(-1315417518, -1315412465, 92527795886930L.toInt()) + messageProvider())
    }
  }
}
