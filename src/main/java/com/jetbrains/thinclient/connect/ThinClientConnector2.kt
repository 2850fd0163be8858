/*
 * Opens a client connection for one session and reports reconnection timing. connect asks
 * ConnectionStarter for endpoints, hands them to a TransportConnector, connects the transport and
 * runs the client handshake. If the handshake succeeds, it gives the transport to the session and
 * suspends until the session reports a state other than NotConnected. monitorConnection starts one
 * connect per non-null settings value, each on a fresh lifetime from connectionLifetimes. Log text
 * comes from decrypt, which decodes entries of a table built once in the companion and caches each
 * result.
 */
package com.jetbrains.thinclient.connect

import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.logger
import com.jetbrains.rd.platform.codeWithMe.client.NotConnected
import com.jetbrains.rd.platform.codeWithMe.client.connection.transport.TransportConnector
import com.jetbrains.rd.platform.codeWithMe.client.handshake.BackendFail
import com.jetbrains.rd.platform.codeWithMe.client.handshake.ClientHandshakeManager
import com.jetbrains.rd.platform.codeWithMe.client.handshake.Success
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.SequentialLifetimes
import com.jetbrains.rd.util.threading.coroutines.nextValue
import com.jetbrains.thinclient.connect.errors.ThinClientException
import com.jetbrains.thinclient.diagnostics.ProtocolPingTracker
import kotlin.time.Duration
import kotlin.time.TimeSource
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.flow.StateFlow
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch

/**
 * The constructor is private, so instances come only from create.
 */
class ThinClientConnector2 private constructor(val context: ClientContext) {
  companion object {

    // first-stage string table, filled from the packed data below
    private val stringTable: Array<String?> = decodeStrings()
    // cache of fully decoded strings, indexed like stringTable
    private val stringCache = arrayOfNulls<String>(14)

    internal val LOG = logger<Companion>()

    fun create(context: ClientContext): ThinClientConnector2 {
      return ThinClientConnector2(
        context = context,
      )
    }

    /**
     * Walks data chunk by chunk. The first chunk is 39 chars long under key 104. Each decoded
     * chunk is interned into the next table slot, and the char after a chunk gives the next
     * chunk's length. Once data runs out, it repeats with a second block under key 69 whose first
     * chunk is 5 long, then returns. More than 14 chunks overflow the table.
     */
    private fun decodeStrings(): Array<String?> {
      val table = arrayOfNulls<String>(14)
      var count = 0
      var data = ""
      var length = data.length
      var chunkLength = 39
      // Starting at -1 lets the increment at the loop top land on index 0 first, and later step
      // past each length char.
      var position = -1
      var key = 104
      var lastBlock = false
      while (true) {
        position++
        val chars = data.substring(position, position + chunkLength).toCharArray()
        var index = 0
        do {
          // The mask cycles every 7 chars, so index 9 gives 9 % 7 = 2 and that char is XORed with
          // key xor 119.
          val mask = when (index % 7) {
            0 -> 20
            1 -> 106
            2 -> 119
            3 -> 65
            4 -> 81
            5 -> 3
            else -> 22
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
          index++
        } while (index < chars.size)
        table[count++] = String(chars).intern()
        position += chunkLength
        if (position < length) {
          // each following entry is prefixed by its length
          chunkLength = data[position].code
          continue
        }
        if (lastBlock) {
          return table
        }
        data = ""
        length = data.length
        chunkLength = 5
        position = -1
        key = 69
        lastBlock = true
      }
    }

    private val SHIFT_TABLE = intArrayOf(
      18, 242, 144, 146, 132, 188, 138, 101, 114, 29,
      108, 175, 66, 84, 7, 121, 131, 16, 67, 79,
      59, 139, 179, 125, 126, 159, 91, 219, 5, 111,
      143, 204, 94, 163, 13, 43, 31, 155, 133, 178,
      92, 15, 232, 87, 192, 9, 26, 152, 81, 241,
      171, 80, 187, 251, 32, 73, 234, 243, 115, 36,
      70, 109, 205, 39, 172, 249, 127, 28, 245, 1,
      78, 0, 195, 128, 162, 176, 153, 166, 191, 112,
      206, 215, 12, 52, 253, 248, 156, 148, 151, 212,
      120, 130, 14, 211, 221, 177, 167, 202, 247, 93,
      30, 107, 201, 160, 19, 181, 86, 63, 40, 2,
      194, 197, 69, 3, 142, 226, 164, 238, 38, 235,
      228, 233, 24, 103, 55, 85, 180, 183, 57, 11,
      129, 122, 45, 173, 230, 135, 60, 150, 48, 110,
      71, 203, 95, 189, 62, 23, 225, 254, 158, 119,
      104, 74, 216, 113, 35, 106, 44, 244, 51, 165,
      37, 123, 186, 105, 217, 209, 10, 58, 50, 21,
      25, 6, 56, 161, 154, 33, 184, 239, 64, 220,
      118, 75, 136, 252, 255, 229, 157, 182, 41, 185,
      141, 90, 231, 97, 83, 20, 88, 240, 54, 227,
      4, 137, 169, 210, 96, 224, 22, 89, 250, 27,
      100, 61, 77, 168, 124, 116, 102, 199, 99, 134,
      82, 147, 46, 47, 17, 8, 68, 34, 198, 196,
      140, 170, 49, 207, 236, 65, 237, 76, 174, 222,
      218, 98, 193, 117, 223, 208, 72, 213, 53, 149,
      246, 214, 42, 190, 200, 145,
    )

    /**
     * The slot index is the low 16 bits of id xor seed xor 0x63fb and must fall in 0..13. The even
     * and odd keys start from the low and second bytes of key xor seed, minus a shift looked up by
     * the first char, wrapped into 0..255. For example, low byte 10 with shift 18 gives -8, which
     * wraps to 248. Later calls for a cached slot skip decoding and ignore key and seed.
     */
    private fun decrypt(id: Int, key: Int, seed: Int): String {
      val index = (id xor seed xor 0x63fb) and 0xffff
      if (stringCache[index] == null) {
        val chars = stringTable[index]!!.toCharArray()
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = key xor seed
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
            // Rotates the 8-bit key right by 3, so 1 becomes 32, then folds in the decoded char.
            // Each output depends on every earlier char of the same parity, so decoding must start
            // at index 0.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        stringCache[index] = String(chars).intern()
      }
      return stringCache[index]!!
    }
  }

  /**
   * Nested in the context lifetime, so ending that lifetime ends every connection lifetime handed
   * out here.
   */
  internal val connectionLifetimes = SequentialLifetimes(context.lifetime)
  private val session = context.session
  private val sessionName = context.session.displayName()
  private val clientId = context.session.clientId()
  private val transportName = context.transport.name()


  // always writes to LOG, whatever the receiver
  internal fun Logger.log(msg: String, t: Throwable? = null) {
    // toInt keeps only the low 32 bits of the literal.
    val seed = 48464870127781L.toInt()
    LOG.info("${decrypt(459168606, -459156083, seed)}$sessionName${decrypt(459168607, -459176558, seed)}$msg", t)
  }

  internal suspend fun connect(transportLifetime: Lifetime, connectionSettings: ConnectionSettings) {
    val seed = 35525207181537L.toInt()
    val transportConnector = TransportConnector(transportLifetime)
    val connectionResult = ConnectionStarter.connect(transportLifetime, connectionSettings, null)
    // Endpoints must be set before transportConnector.connect runs.
    transportConnector.setEndpoints(connectionResult.endpoints())
    LOG.log(decrypt(1532668696, 1532664787, seed))

    val connectedTransport = transportConnector.connect(transportLifetime)
    LOG.info("${decrypt(1532668697, -1532689225, seed)}$sessionName${decrypt(1532668702, 1532673470, seed)}${connectedTransport.name}")
    val meta = ClientSessionHolder.current.joinMeta()

    // Only Success continues. A null result closes the channel before throwing, while BackendFail
    // throws without closing it.
    when (val handshakeResult = ClientHandshakeManager.runClientHandshake(
      clientId = clientId,
      joinMeta = meta,
      transport = connectedTransport
    )) {
      is BackendFail -> {
        throw ThinClientException(session.name + decrypt(1532668703, 1532674483, seed))
      }
      is Success -> {
        LOG.info(session.displayName() + decrypt(1532668700, -1532659437, seed) + clientId.value)
      }
      null -> {
        connectedTransport.channel().closeOrFail()
        throw ThinClientException(session.name + decrypt(1532668701, 1532658763, seed))
      }
    }
    LOG.log("${decrypt(1532668690, 1532672587, seed)}${connectedTransport.name}")

    // The session gets the transport only after a successful handshake.
    session.setTransport(connectedTransport)
    LOG.log(decrypt(1532668691, 1532668699, seed))

    // wait until the session leaves the not-connected state
    session.isConnected().nextValue { it != NotConnected }
    // Runs only once isConnected has emitted a value other than NotConnected.
    session.connectTileSuccessful()
  }


  /**
   * Never returns normally, because collecting a StateFlow does not complete. Each emission calls
   * next(), which ends the lifetime given to the previous attempt. A null value therefore only
   * ends the current attempt and starts none.
   */
  private suspend fun monitorConnection(connectionInfoFlow: StateFlow<ConnectionSettings?>): Nothing = coroutineScope {
    connectionInfoFlow.collect { connectionSettings ->
      val transportLifetime = connectionLifetimes.next()
      if (connectionSettings != null) {
        launch { connect(transportLifetime, connectionSettings) }
      }
    }
  }

  /**
   * coroutineScope returns only after the launched child finishes, which is when the flow first
   * holds non-null settings. If it already holds them, the measured duration is close to zero.
   */
  internal suspend fun monitorPings(connectionInfoFlow: StateFlow<ConnectionSettings?>,
                                   pingTracker: ProtocolPingTracker) {
    coroutineScope {
      launch {
        val reconnectionStart = TimeSource.Monotonic.markNow()
        connectionInfoFlow.first { it != null }
        logReconnectionSucceeded(reconnectionStart.elapsedNow())
      }
    }
  }

  /**
   * Reports the ping values read at call time, not those seen during the reconnection, along with
   * the transport type and name and a constant true flag.
   */
  internal fun logReconnectionSucceeded(reconnectionDuration: Duration) {
    val pingTracker = context.pingTracker
    CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger.onReconnectionSucceeded(context.transport.getType(),
                                                                                         true,
                                                                                         transportName,
                                                                                         pingTracker.pingDirect.value,
                                                                                         pingTracker.pingUiThread.value,
                                                                                         reconnectionDuration.inWholeMilliseconds)
  }
}
