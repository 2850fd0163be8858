/*
 * Drives repeated attempts to open a thin-client connection and hands each established one to an
 * AttemptRunner. invoke loops: it marks the state as connecting, builds a ThinClientConnector on a
 * fresh nested lifetime, and either runs the session in a child coroutine scope or, on failure,
 * ends that lifetime, waits the reconnect delay and tries again. Fallback, HTTP-error, timeout and
 * exhausted-retry cases leave the loop as exceptions. Log texts come from a companion table of
 * encoded entries that are decoded on first use and cached by index.
 */
package com.jetbrains.thinclient.connect

import com.intellij.remoteDev.downloader.exceptions.ErrorHttpResponseException
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.rd.platform.codeWithMe.connection.session.ConnectionSessionBridge
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.thinclient.connect.errors.ConnectFailureException
import com.jetbrains.thinclient.connect.errors.PresentableException
import com.jetbrains.thinclient.connect.errors.RetryExhaustedException
import com.jetbrains.thinclient.connect.errors.TimeoutException
import com.jetbrains.thinclient.connect.errors.FallbackHandler
import com.jetbrains.thinclient.connect.retry.ConnectionTimeouts
import com.jetbrains.thinclient.connect.state.ConnectionServices
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.comms.SecureWirePinHandler

import java.io.FileNotFoundException
import java.io.IOException

import kotlin.time.TimeSource

import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.coroutineScope
import kotlinx.coroutines.delay
import kotlinx.coroutines.ensureActive

internal class ConnectAttemptCoroutine(
    private val session: ConnectionSettings,
    private val progressWindow: ConnectionProgressWindow,
    private val pinHandler: SecureWirePinHandler,
    private val connectAction: suspend (ClientContext) -> Unit
) {
    /**
     * These lateinit fields are assigned only inside invoke, so nothing may read them before
     * invoke has started; each call to invoke overwrites them.
     */
    private lateinit var scope: CoroutineScope
    private lateinit var lifetime: Lifetime
    private lateinit var retryPolicy: RetryPolicy
    private lateinit var attempt: ThinClientConnector
    private lateinit var nestedLifetime: LifetimeDefinition
    /**
     * Set only at the start of invoke, so failures after a later reconnect keep counting down from
     * whatever earlier failures left.
     */
    private var retriesLeft = 0

    suspend operator fun invoke(parentScope: CoroutineScope, parentLifetime: Lifetime) {
        scope = parentScope
        lifetime = parentLifetime
        retryPolicy = session.retryPolicy()
        retriesLeft = retryPolicy.maxAttempts()
        // The mark is taken once before the loop, so the elapsed time logged after a success
        // covers every failed attempt and retry delay before it.
        val startTime = TimeSource.Monotonic.markNow()
        while (true) {
            // Throws if the parent scope was cancelled, which stops the loop before another
            // connection is started.
            scope.coroutineContext.ensureActive()
            ConnectionServices.manager.setConnectionState(ConnectionStateKind.Connecting)

            // A fresh child lifetime per attempt lets a failed attempt be torn down alone without
            // ending the parent lifetime.
            nestedLifetime = lifetime.createNested()
            val context = try {
                attempt = ThinClientConnector(nestedLifetime, progressWindow, pinHandler)

                attempt.connectWith(session)
            } catch (fallback: FallbackHandler) {
                throw fallback
            } catch (error: ErrorHttpResponseException) {
                // HTTP error responses are not retried; only their presentable message is passed
                // on.
                throw PresentableException(error.presentableMessage)
            } catch (error: Throwable) {
                // The catch-all also sees cancellation; rethrowing it here keeps a cancelled
                // coroutine from being counted as a failed attempt and retried.
                scope.coroutineContext.ensureActive()

                // This particular cause is reported as a timeout at once, without touching the
                // retry count.
                if (error is IOException && error.cause is FileNotFoundException) {
                    throw TimeoutException()
                }

                // Only a limited policy counts failed attempts
                if (!retryPolicy.isUnlimited()) {
                    // With maxAttempts of 3, failures leave 2, then 1, then 0, so the third
                    // failure throws and no fourth attempt is made.
                    --retriesLeft
                    ThinClientConnector.logger.info(decodeString(-1356836640 - 25955, -1356860853, STRING_KEY.toInt()) + retriesLeft)
                    if (retriesLeft <= 0) {
                        throw RetryExhaustedException(session.presentableName(), retryPolicy.maxAttempts())
                    }
                }

                if (error is ConnectFailureException) {
                    ThinClientConnector.logger.warn(
                        decodeString(-1356836640 - 25956, -1356869808, STRING_KEY.toInt()) + error.message +
                            decodeString(-1356836640 - 25953, -1356885569, STRING_KEY.toInt())
                    )
                } else {
                    ThinClientConnector.logger.warn(decodeString(-1356836640 - 25954, 1356878356, STRING_KEY.toInt()), error)
                }

                // Ends everything bound to the failed attempt before waiting, so nothing from it
                // outlives the retry delay.
                nestedLifetime.terminate()
                delay(ConnectionTimeouts.reconnectDelay().get())
                // Skips the success path; the next pass sets the state to connecting again.
                continue
            }
            val elapsed = startTime.elapsedNow()
            ThinClientConnector.logger.info(
                decodeString(-1356836640 - 25959, -1356870387, STRING_KEY.toInt()) + elapsed.inWholeMilliseconds +
                    decodeString(-1356836640 - 25960, 1356877699, STRING_KEY.toInt())
            )
            // Runs only after connectWith returned a context, so the reconnecting flag is cleared
            // just for an established session.
            ConnectionSessionBridge.getInstance().setReconnecting(false)

            // When the session ends, the loop connects again
            coroutineScope { AttemptRunner(attempt, context, elapsed, connectAction).invoke(this) }
        }
    }

    private companion object {
        private const val STRING_KEY = 121327174274970L

        // Per-position masks applied to the encoded string table
        private val CHUNK_MASK = intArrayOf(10, 88, 23, 59, 49, 59, 21)

        // Start offsets for decoding, chosen by the first character of an entry
        private val SHIFT_TABLE = intArrayOf(
            6, 24, 86, 48, 113, 122, 168, 154, 156, 65,
            33, 117, 130, 243, 41, 28, 93, 99, 116, 183,
            235, 10, 174, 78, 22, 155, 190, 9, 206, 129,
            248, 131, 125, 5, 202, 97, 37, 204, 107, 126,
            132, 157, 193, 58, 101, 80, 0, 66, 56, 102,
            161, 191, 36, 178, 176, 222, 43, 92, 188, 249,
            148, 77, 89, 19, 59, 35, 239, 255, 194, 54,
            149, 170, 145, 215, 216, 17, 167, 211, 118, 138,
            31, 4, 136, 121, 61, 220, 64, 238, 150, 42,
            51, 120, 25, 60, 203, 95, 208, 210, 233, 181,
            212, 27, 151, 14, 47, 91, 39, 96, 236, 82,
            231, 160, 141, 200, 218, 46, 192, 73, 245, 109,
            241, 209, 242, 70, 75, 153, 227, 250, 207, 2,
            139, 44, 146, 197, 23, 83, 50, 55, 103, 45,
            134, 12, 135, 230, 63, 182, 15, 115, 177, 185,
            38, 21, 252, 169, 84, 67, 198, 166, 105, 100,
            173, 147, 221, 159, 94, 8, 237, 72, 195, 114,
            172, 201, 143, 11, 214, 112, 184, 187, 226, 253,
            81, 127, 158, 205, 119, 225, 123, 175, 69, 104,
            196, 34, 229, 128, 53, 213, 232, 98, 189, 162,
            110, 124, 240, 137, 247, 3, 186, 224, 246, 29,
            68, 164, 90, 254, 26, 171, 40, 16, 49, 219,
            13, 79, 62, 142, 32, 165, 111, 76, 57, 7,
            88, 108, 18, 244, 106, 87, 52, 234, 133, 251,
            228, 30, 163, 20, 217, 71, 199, 74, 140, 223,
            85, 179, 1, 180, 144, 152
        )

        /**
         * Seven entries are read in two groups, each with its own first chunk length and key, and
         * kept in the order they were read, which is the order decodeString indexes.
         */
        private val encodedStrings: Array<String> = ArrayList<String>(7).also {
            readChunks("", 50, 14, it)
            readChunks("", 3, 57, it)
        }.toTypedArray()

        /**
         * One slot per entry in encodedStrings; a slot stays null until that index is first
         * decoded.
         */
        private val decodedStrings = arrayOfNulls<String>(7)

        // Splits length-prefixed chunks out of the data and unmasks each one
        private fun readChunks(data: String, firstLength: Int, key: Int, out: MutableList<String>) {
            var pos = 0
            var length = firstLength
            while (true) {
                // Each chunk is taken as length characters starting at pos.
                val chars = data.substring(pos, pos + length).toCharArray()
                var j = 0
                do {
                    // The key is combined with a mask that repeats every seven positions, so
                    // position 7 uses the same mask as position 0.
                    chars[j] = (chars[j].code xor (key xor CHUNK_MASK[j % 7])).toChar()
                    j++
                } while (j < chars.size)
                out += String(chars).intern()
                pos += length
                // Stops once the last chunk reaches the end of the data; otherwise the character
                // at pos gives the next chunk's length and is skipped.
                if (pos >= data.length) {
                    break
                }
                length = data[pos].code
                pos++
            }
        }

        private fun decodeString(id: Int, salt: Int, seed: Int): String {
            // The three arguments are folded into a table index; the result must fall within the
            // seven entries.
            val index = (id xor seed xor 0x24e7) and 0xffff
            // Returns the cached text, so each index is decoded at most once.
            decodedStrings[index]?.let { return it }
            val chars = encodedStrings[index].toCharArray()
            // The low byte of the first character picks one of the 256 table entries, so this
            // lookup always stays in range.
            val shift = SHIFT_TABLE[chars[0].code and 0xff]
            val mixed = salt xor seed
            // The low byte of salt xor seed, less the shift, seeds the even positions; a negative
            // result wraps into 0..255, so a byte of 10 with a shift of 30 gives 236.
            var even = (mixed and 0xff) - shift
            if (even < 0) {
                even += 256
            }
            // The second byte seeds the odd positions; for low bits 0x1234 the odd base is 0x12
            // and the even base 0x34, each then reduced by the shift.
            var odd = ((mixed and 0xffff) ushr 8) - shift
            if (odd < 0) {
                odd += 256
            }
            for (j in chars.indices) {
                if (j % 2 == 0) {
                    chars[j] = (chars[j].code xor even).toChar()
                    // The running key is rotated right by three bits within a byte and mixed with
                    // the character just decoded, so each character's key depends on the ones
                    // before it in the same parity.
                    even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
                } else {
                    chars[j] = (chars[j].code xor odd).toChar()
                    odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
                }
            }
            val decoded = String(chars).intern()
            decodedStrings[index] = decoded
            return decoded
        }
    }
}
