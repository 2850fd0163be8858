/*
 * Runs one simulated file transfer as a series of background-progress steps in the project. From
 * client to backend, it gets a file from transferFile, starts the send, calls the simulation API's
 * launchTransfer, waits for the send and then finishes with the file. From backend to client, it
 * transfers by name, waits for the received file and finishes with it. Progress titles come from
 * the message bundle; their keys are stored masked in the companion and unmasked by decryptString.
 */
package com.jetbrains.thinclient.actions.internal

import com.intellij.openapi.project.Project
import com.intellij.platform.ide.progress.withBackgroundProgress
import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.CoroutineScope

class FrontendFileTransferSimulationLaunchTransfer(
  private val front2Back: Boolean,
  private val project: Project,
  private val fileTransmissionService: ThinClientFileTransmission,
  private val request: FileTransmissionRequest,
  private val fileName: String,
  private val fileSize: Long
) {

  suspend operator fun invoke(scope: CoroutineScope) {
    // toInt keeps only the low 32 bits of the long. The same key is passed to every decryptString
    // call below, together with each call's own id and seed.
    val key = 118944368721349L.toInt()
    if (front2Back) {
      val requestFile = withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(
          decryptString(-455599320 - -13940, -455599320 - 6497, key)
        ), false
      ) {
        transferFile(fileSize)
      }
      // The send future is created before launchTransfer is called. If anything in this block
      // throws, including cancelling the wait, the file is still finished before the error is
      // rethrown.
      try {
        val transferFileFuture = fileTransmissionService.sendFileAsync(requestFile, request)

        val api = FileTransferSimulationApi.getInstance()
        api.launchTransfer(true, fileName, fileSize)

        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(decryptString(-455599320 - -13941, 455599320 - 17698, key)),
          cancellable = true
        ) {
          awaitTransfer(transferFileFuture)
        }
      } catch (e: Throwable) {
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(decryptString(-455599320 - -13943, -455599320 - -20477, key)),
          cancellable = false
        ) {
          finishTransfer(requestFile)
        }
        throw e
      }
      // This is reached only when the send completed without throwing, so finishTransfer runs once
      // on each path.
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decryptString(-455599320 - -13942, 455599320 - 19811, key)),
        cancellable = false
      ) {
        finishTransfer(requestFile)
      }
    } else {
      // Back -> Front: the backend launches the transfer, then the received file is handled on the client
      withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decryptString(-455599320 - -13936, -455599320 - -6486, key)), false
      ) {
        transferByName(fileName, fileSize)
      }

      val clientFile = withBackgroundProgress(
        project,
        PlatformFrontendSplitBundle.message(decryptString(-455599320 - -13937, 455599320 - 2727, key)),
        cancellable = true
      ) {
        receiveFile(fileTransmissionService, request)
      }

      // receiveFile may yield null; then nothing is finished and the method returns normally.
      if (clientFile != null) {
        withBackgroundProgress(
          project,
          PlatformFrontendSplitBundle.message(decryptString(-455599320 - -13943, -455599320 - -20477, key)),
          cancellable = false
        ) {
          finishTransfer(clientFile)
        }
      }
    }
  }

  companion object {
    // XOR mask cycled over each packed chunk
    private val CHUNK_KEYS = intArrayOf(68, 10, 109, 123, 74, 105, 75)

    // Start key chosen by the low byte of the first encrypted char
    private val LEAD_KEYS = intArrayOf(
      74, 224, 71, 12, 166, 21, 24, 234, 199, 116,
      90, 61, 207, 161, 110, 195, 68, 215, 115, 119,
      191, 245, 231, 129, 75, 39, 13, 237, 212, 0,
      203, 138, 53, 102, 78, 20, 28, 171, 201, 196,
      167, 58, 239, 94, 121, 220, 143, 101, 117, 128,
      150, 87, 50, 114, 17, 180, 158, 137, 242, 236,
      136, 37, 163, 160, 124, 26, 135, 243, 96, 223,
      127, 152, 149, 22, 134, 86, 217, 6, 23, 213,
      179, 169, 2, 192, 32, 198, 214, 174, 153, 132,
      235, 103, 67, 88, 111, 244, 3, 45, 142, 30,
      107, 241, 126, 48, 253, 200, 44, 105, 210, 41,
      83, 250, 36, 113, 228, 104, 65, 184, 227, 197,
      14, 157, 183, 148, 81, 189, 178, 131, 133, 72,
      112, 97, 145, 144, 95, 9, 218, 66, 209, 194,
      206, 7, 98, 33, 5, 100, 187, 92, 64, 254,
      255, 82, 140, 186, 40, 151, 54, 181, 106, 155,
      226, 29, 89, 205, 141, 73, 230, 1, 8, 193,
      69, 162, 130, 16, 252, 165, 154, 84, 108, 59,
      233, 62, 240, 190, 85, 139, 99, 229, 219, 31,
      216, 172, 35, 57, 93, 19, 4, 56, 175, 246,
      79, 247, 118, 11, 232, 25, 51, 15, 168, 177,
      248, 182, 188, 42, 211, 251, 170, 80, 47, 156,
      222, 49, 122, 10, 52, 70, 176, 34, 91, 76,
      63, 164, 109, 238, 18, 204, 185, 120, 221, 249,
      77, 125, 202, 60, 43, 123, 147, 159, 46, 27,
      225, 146, 38, 173, 55, 208
    )

    private val encryptedStrings: Array<String?>
    private val decryptedStrings = arrayOfNulls<String>(7)

    /**
     * Both unpackStrings calls fill the same seven-slot array. The second call starts at the index
     * the first returned, so its strings follow the first call's strings.
     */
    init {
      val strings = arrayOfNulls<String>(7)
      val count = unpackStrings(strings, 0, "", ' '.code, 32)
      unpackStrings(strings, count, "", '#'.code, 52)
      encryptedStrings = strings
    }

    // Each chunk after the first is prefixed by its length; chars are XOR-masked with the blob key and the chunk keys
    private fun unpackStrings(strings: Array<String?>, start: Int, blob: String, firstLength: Int, blobKey: Int): Int {
      var index = start
      var position = -1
      var chunkLength = firstLength
      // position starts at -1 and is moved one step before each chunk to skip that chunk's length
      // char, so the first chunk, which has no length char, starts at 0. After each chunk, the
      // char at the new position gives the next chunk's length. The loop returns the next free
      // index once position reaches the blob's end.
      while (true) {
        position++
        val chars = blob.substring(position, position + chunkLength).toCharArray()
        for (i in chars.indices) {
          // The mask for char i is blobKey xor CHUNK_KEYS[i % 7]. It repeats every seven chars and
          // starts over with each chunk.
          chars[i] = (chars[i].code xor (blobKey xor CHUNK_KEYS[i % 7])).toChar()
        }
        strings[index++] = String(chars).intern()
        position += chunkLength
        if (position >= blob.length) {
          return index
        }
        chunkLength = blob[position].code
      }
    }

    private fun decryptString(id: Int, seed: Int, key: Int): String {
      // The slot is found by xoring id, key and a constant and keeping 16 bits. Each caller's id
      // must map into 0..6, or the array access fails.
      val index = (id xor key xor 0x2c59) and 0xffff
      // Each string is unmasked only once; later calls return the cached, interned result.
      decryptedStrings[index]?.let { return it }
      val chars = encryptedStrings[index]!!.toCharArray()
      // The first masked char's low byte picks the lead key, which is subtracted from both key
      // bytes.
      val lead = LEAD_KEYS[chars[0].code and 0xff]
      val mixed = seed xor key
      // The even-position key comes from the low byte of seed xor key, and the odd-position key
      // from the next byte. A negative difference wraps by 256: a byte of 10 and a lead of 30 give
      // -20, which becomes 236.
      var evenKey = (mixed and 0xff) - lead
      if (evenKey < 0) {
        evenKey += 256
      }
      var oddKey = ((mixed and 0xffff) ushr 8) - lead
      if (oddKey < 0) {
        oddKey += 256
      }
      // Even and odd positions use separate running keys. After each char is unmasked, its key is
      // rotated right by three within a byte and then xored with that unmasked char. Each char
      // therefore depends on all earlier chars of the same parity.
      for (i in chars.indices) {
        if (i % 2 == 0) {
          chars[i] = (chars[i].code xor evenKey).toChar()
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
        } else {
          chars[i] = (chars[i].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
        }
      }
      val result = String(chars).intern()
      decryptedStrings[index] = result
      return result
    }
  }
}
