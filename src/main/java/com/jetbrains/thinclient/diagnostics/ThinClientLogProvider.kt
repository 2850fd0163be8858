/*
 * Gathers the thin client's log directories for a log upload, splitting the session folders under
 * the log root into the current session's and all others'. Folder names are tested against a
 * pattern from decryptString, which reads strings that the companion's init block unpacks into
 * encryptedStrings. The current session's fingerprints come from ThinClientDiagnosticsService, and
 * each folder's fingerprints come from its sessions file. A folder is counted as current when
 * hasMatchingFp finds a shared fingerprint, or by name when no fingerprints could be fetched.
 */
package com.jetbrains.thinclient.diagnostics

import com.intellij.ide.logsUploader.LogProvider
import com.intellij.openapi.application.PathManager
import com.intellij.openapi.progress.runBlockingCancellable
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.rd.platform.codeWithMe.fingerprint.Fingerprint
import com.jetbrains.rd.platform.codeWithMe.fingerprint.FingerprintJsonManager
import java.nio.file.Path
import kotlin.io.path.name
import kotlin.time.Duration.Companion.seconds
import kotlinx.coroutines.withTimeoutOrNull

class ThinClientLogProvider : LogProvider {

  companion object {
    /**
     * Seconds to wait for the current session's fingerprints before treating them as unavailable.
     */
    const val GET_FINGERPRINTS_TIMEOUT = 10

    // Per-position keys used when unpacking the encrypted string table
    private val CHAR_KEYS = intArrayOf(45, 81, 77, 16, 44, 122, 89)

    // Substitution table indexed by the first char of an encrypted string
    private val SHIFT_TABLE = intArrayOf(
      182, 60, 226, 10, 228, 132, 19, 177, 202, 205,
      150, 171, 102, 204, 172, 194, 111, 176, 72, 107,
      11, 106, 247, 191, 200, 55, 24, 103, 31, 20,
      218, 45, 52, 125, 91, 251, 159, 90, 13, 79,
      120, 115, 54, 87, 12, 35, 243, 7, 151, 131,
      88, 95, 213, 65, 123, 225, 179, 44, 124, 6,
      86, 183, 167, 224, 164, 215, 26, 232, 68, 250,
      121, 17, 168, 129, 63, 222, 152, 241, 116, 201,
      248, 162, 74, 211, 154, 189, 137, 153, 208, 138,
      66, 109, 105, 71, 98, 227, 174, 148, 4, 188,
      136, 143, 246, 83, 48, 89, 126, 186, 78, 184,
      147, 75, 197, 175, 207, 0, 104, 237, 32, 142,
      141, 100, 8, 39, 50, 85, 47, 166, 94, 93,
      196, 249, 255, 238, 25, 216, 220, 92, 178, 223,
      70, 21, 169, 62, 84, 15, 235, 146, 190, 23,
      195, 69, 240, 27, 219, 67, 49, 112, 165, 234,
      122, 199, 73, 156, 56, 203, 160, 209, 163, 22,
      82, 217, 40, 140, 133, 253, 113, 185, 212, 43,
      76, 29, 128, 157, 135, 158, 173, 239, 180, 117,
      14, 51, 97, 144, 252, 28, 34, 139, 5, 37,
      38, 230, 149, 3, 192, 229, 53, 206, 254, 181,
      161, 99, 210, 2, 198, 114, 170, 36, 108, 64,
      145, 96, 119, 77, 193, 127, 233, 118, 155, 58,
      130, 16, 46, 236, 231, 42, 18, 59, 57, 101,
      187, 41, 81, 61, 244, 80, 134, 30, 245, 221,
      110, 33, 9, 214, 1, 242
    )

    /**
     * Five slots, filled once by init; decryptString indexes both arrays with the same masked
     * index.
     */
    private val encryptedStrings = arrayOfNulls<String>(5)
    private val decryptedStrings = arrayOfNulls<String>(5)

    init {
      // The second call starts at the count returned by the first, so its segments go into the
      // slots after the first blob's.
      val unpacked = unpackStrings("", 53, 83, 0)
      unpackStrings("", 5, 56, unpacked)
    }

    // Splits a packed blob into length-prefixed segments and xors each one
    private fun unpackStrings(blob: String, firstLength: Int, key: Int, start: Int): Int {
      var count = start
      var pos = 0
      var length = firstLength
      // Only the first segment's length is given; each later segment's length is read from the
      // single char just before it.
      while (true) {
        val chars = blob.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // The key cycles through CHAR_KEYS by position, so char 8 uses CHAR_KEYS[1], mixed with
          // the call's key.
          chars[j] = (chars[j].code xor (key xor CHAR_KEYS[j % 7])).toChar()
        }
        encryptedStrings[count++] = String(chars).intern()
        pos += length
        if (pos >= blob.length) {
          return count
        }
        length = blob[pos].code
        pos++
      }
    }

    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // Masking to 16 bits maps the mixed id onto the index, so the id and key must be paired to
      // land in 0..4.
      val index = (id xor key xor 0x4b2b) and 0xffff
      // Results are cached per index, so each string is decoded at most once.
      if (decryptedStrings[index] == null) {
        val chars = encryptedStrings[index]!!.toCharArray()
        val shift = SHIFT_TABLE[chars[0].code and 0xff]
        val mixed = seed xor key
        // Both starting keys are bytes of seed xor key, lowered by shift and wrapped into 0..255;
        // a low byte of 10 with shift 20 gives 246.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) {
          evenKey += 256
        }
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) {
          oddKey += 256
        }
        for (j in chars.indices) {
          if (j % 2 == 0) {
            chars[j] = (chars[j].code xor evenKey).toChar()
            // The key is rotated right by 3 within 8 bits and then xored with the char just
            // decoded, so each output depends on the one before; a key of 1 becomes 32 before that
            // xor.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
          }
          else {
            chars[j] = (chars[j].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
          }
        }
        decryptedStrings[index] = String(chars).intern()
      }
      return decryptedStrings[index]!!
    }
  }

  override fun getAdditionalLogFiles(project: Project?): List<LogProvider.LogsEntry> {
    // Only the low 32 bits of the long are kept.
    val stringKey = 68986537258208L.toInt()
    // toChar on a negative number wraps it into 0..65535 before it is added to the id.
    val sessionDirPattern = Regex(decryptString(772526580 + (-27177).toChar().code, 772526580 + 16604, stringKey))
    val thinClientLogDir = PathManager.getLogDir()

    // Current session dir (if any) and the root that holds the session dirs
    val logsDirPrefix: Path?
    val logsRootDir: Path?
    if (!sessionDirPattern.matches(thinClientLogDir.name)) {
      // If the log dir name doesn't match the session pattern,
      // then logs of current session were saved to log root.
      logsDirPrefix = null
      logsRootDir = thinClientLogDir
    }
    else {
      logsDirPrefix = thinClientLogDir
      logsRootDir = thinClientLogDir.parent
    }

    try {
      // Get fingerprints of the current session
      val fingerprintsData: FingerprintsData? =
        if (project != null) runBlockingCancellable {
          // A timeout yields null rather than an exception, which sends classification down the
          // name-based path.
          withTimeoutOrNull(GET_FINGERPRINTS_TIMEOUT.seconds) {
            ThinClientDiagnosticsService.getInstance(project).getFingerprints()
          }
        } else null
      val guestFingerprints: List<String>? = fingerprintsData?.fingerprints

      val currentSessionDirsList = mutableListOf<Path>()
      val otherSessionsDirsList = mutableListOf<Path>()

      // listFiles gives null for a non-directory or an I/O error; the whole root is then returned
      // as a single entry.
      val logsDirs = logsRootDir!!.toFile().listFiles() ?: return listOf(LogProvider.LogsEntry("", listOf(logsRootDir)))

      for (logDir in logsDirs) {
        if (!logDir.isDirectory) continue
        if (!sessionDirPattern.matches(logDir.name)) continue

        // get fp from directory
        val sessionsJsonFile = logDir.resolve(FingerprintJsonManager.SESSIONS_JSON)
        val hostFingerprints = if (sessionsJsonFile.exists()) {
          FingerprintJsonManager().getFingerprints(sessionsJsonFile.toPath(), false)
        }
        else {
          emptyList()
        }

        // Classify log directories into current session and other sessions
        if (!hasMatchingFp(hostFingerprints, guestFingerprints)) {
          // Only a null fingerprint list allows a match by name; an empty list that was fetched
          // sends every folder to the other sessions.
          if (guestFingerprints == null && (logDir.name == logsDirPrefix?.name)) {
            currentSessionDirsList.add(logDir.toPath())
          }
          else {
            otherSessionsDirsList.add(logDir.toPath())
          }
        }
        else {
          currentSessionDirsList.add(logDir.toPath())
        }
      }

      // Two entries are always returned, even when either list is empty.
      return listOf(LogProvider.LogsEntry(decryptString(772526580 + (-27179).toChar().code, 772526580 + 19603, stringKey), currentSessionDirsList),
                    LogProvider.LogsEntry(decryptString(772526580 + (-27180).toChar().code, -772526580 - 31504, stringKey), otherSessionsDirsList))
    }
    catch (e: Exception) {
      // Any exception, including a missing parent for the root, is logged and leaves no entries.
      LOG.error(decryptString(772526580 + (-27173).toChar().code, 772526580 + 16494, stringKey), e)
      return emptyList()
    }
  }

  private fun hasMatchingFp(clientFingerprints: List<Fingerprint>?, hostFingerprints: List<String>?): Boolean {
    // With no current-session fingerprints nothing can match, whatever the folder holds.
    if (hostFingerprints.isNullOrEmpty()) {
      return false
    }

    // A null folder list gives false; otherwise one fingerprint string found in the second list is
    // enough.
    return clientFingerprints?.any { fingerprint -> hostFingerprints.contains(fingerprint.fingerprint) } == true
  }
}
