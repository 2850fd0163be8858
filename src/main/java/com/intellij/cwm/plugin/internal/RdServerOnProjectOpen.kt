/*
 * Runs once per application when a project opens: it starts the session host listening on a
 * configured port, writes a session join link to a configured file, or both. Three values are
 * fetched through readValue, which calls a method resolved at runtime. Every log text and lookup
 * name comes from decryptString, which fills the shared decodedStrings cache from encodedStrings.
 * The AtomicBoolean initiatedListening is shared by all projects, so only the first opened project
 * gets past the guard. Any failure, including the configuration checks, is caught at the end of
 * execute and logged rather than rethrown.
 */
package com.intellij.cwm.plugin.internal

import com.intellij.cwm.plugin.common.CodeWithMeAvailabilityService
import com.intellij.cwm.plugin.host.SessionHost
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.refactoring.rename.inplace.InplaceRefactoring
import com.jetbrains.codeWithMe.model.MethodResolver
import com.jetbrains.rd.platform.util.IdeaRdLoggerFactor
import com.jetbrains.rd.util.ILoggerFactory
import com.jetbrains.rd.util.Statics
import java.lang.reflect.InvocationTargetException
import java.net.URL
import java.nio.file.Files
import java.nio.file.Path
import java.nio.file.StandardCopyOption
import java.util.concurrent.TimeUnit
import java.util.concurrent.atomic.AtomicBoolean
import kotlin.io.path.createTempFile
import kotlin.io.path.deleteExisting
import kotlin.io.path.exists
import kotlin.io.path.writeText
import kotlinx.coroutines.flow.first

class RdServerOnProjectOpen : ProjectActivity {
  override suspend fun execute(project: Project) {
    val seed = 101849781393289L
    try {
      if (!CodeWithMeAvailabilityService.isAvailable()) return
      // getAndSet returns the previous value, so only the first caller sees false and continues.
      // The flag is set before any later step, so a failure further down still blocks retries from
      // other projects.
      if (initiatedListening.getAndSet(true)) return
      Statics.of(ILoggerFactory::class).push(IdeaRdLoggerFactor)
      // Lets in-place refactoring show its balloon even when the IDE runs headless.
      InplaceRefactoring.setShowBalloonInHeadlessMode(true);

      // toIntOrNull turns an absent or non-numeric value into null, and a null port skips the
      // listening step.
      val portInt = readValue(decryptString(-1073070090 - 2440, -1073070090 - 12264, seed), seed)?.toIntOrNull()
      val interfaceName = readValue(decryptString(-1073070090 - 2439, 1073070090 + 11952, seed), seed)
      // The path is made absolute here so that configurationFile.parent, used for the temporary
      // file below, resolves against the working directory instead of being null for a bare file
      // name.
      val configurationFile: Path? =
        readValue(decryptString(-1073070090 - 2442, 1073070090 - 2246, seed), seed)?.let { Path.of(it).toAbsolutePath() }

      // The port and the link file must not be configured together
      check(!(portInt != null && configurationFile != null)) { decryptString(-1073070090 - 2441, 1073070090 + 13836, seed) }

      if (portInt != null) {
        logger.info(decryptString(-1073070090 - 2444, -1073070090 - -1138, seed) + portInt +
                    decryptString(-1073070090 - 2443, 1073070090 - 7360, seed) + interfaceName)
        val session = SessionHost.Provider.getInstance(project)

        // A fallback interface name is used when none is configured.
        session.startListening(interfaceName ?: decryptString(-1073070090 - 2446, -1073070090 - 1940, seed), portInt)
      }

      // Without a link file there is nothing more to do, so the lobby configuration is never read.
      if (configurationFile == null) return

      logger.info(decryptString(-1073070090 - 2445, 1073070090 + 2216, seed) + configurationFile)

      if (configurationFile.exists()) {
        logger.info(configurationFile.toString() + decryptString(-1073070090 - 2448, -1073070090 - -15291, seed))
        // The temporary file is created in the same directory as the link file. createTempFile
        // creates it on disk, which is why the move below needs REPLACE_EXISTING to avoid
        // FileAlreadyExistsException.
        val tempFile = createTempFile(configurationFile.parent, "", decryptString(-1073070090 - 2447, 1073070090 + 740, seed)).toAbsolutePath()
        Files.move(configurationFile, tempFile, StandardCopyOption.REPLACE_EXISTING)

        logger.info(decryptString(-1073070090 - 2452, 1073070090 - 1955, seed) + configurationFile +
                    decryptString(-1073070090 - 2451, -1073070090 - -9159, seed) + tempFile)
        // Moving the old file aside and then deleting the moved copy leaves the configured path
        // empty before the new join link is written.
        tempFile.deleteExisting()
        logger.info(decryptString(-1073070090 - 2454, -1073070090 - -9079, seed) + tempFile)
      }

      val appSettings = service<CodeWithMeSystemSettings>()
      // first suspends until the settings flow emits a configuration that is not Loading.
      val lobbyServerConfiguration = appSettings.currentConfig.first { it !is LobbyServerConfiguration.Loading }

      when (lobbyServerConfiguration) {
        is LobbyServerConfiguration.Public -> {
          val configuration = lobbyServerConfiguration.url

          // Only an editable URL that still equals DEFAULT_LOBBY_URL is replaced. A URL set
          // elsewhere is left unchanged.
          if (configuration.isEditable() && configuration.serverURL == CodeWithMeSystemSettings.DEFAULT_LOBBY_URL) {
            logger.error(decryptString(-1073070090 - 2428, 1073070090 - 7646, seed))
            service<CodeWithMeSystemSettings>().setLobbyUrlToPropertiesComponent(
              URL(decryptString(-1073070090 - 2432, -1073070090 - -11535, seed)))
          }
          logger.info(decryptString(-1073070090 - 2434, 1073070090 + 4176, seed) + configuration.serverURL)
          // Blocks for up to one minute. On timeout, get throws TimeoutException, which the catch
          // below logs.
          val joinLink = SessionHost.Provider.getInstance(project).joinLink().toCompletableFuture().get(1, TimeUnit.MINUTES)

          logger.info(decryptString(-1073070090 - 2433, 1073070090 + 15393, seed) + joinLink +
                      decryptString(-1073070090 - 2436, -1073070090 - 15451, seed) + configurationFile)
          // writeText creates the file or overwrites it with the link's string form.
          configurationFile.writeText(joinLink.toString())
          logger.info(decryptString(-1073070090 - 2438, -1073070090 - 16138, seed) + joinLink +
                      decryptString(-1073070090 - 2437, 1073070090 + 12691, seed) + configurationFile)
        }

        // error throws IllegalStateException, so these configurations end in the catch block with
        // a logged error and no link file written.
        LobbyServerConfiguration.Disabled -> error(decryptString(-1073070090 - 2426, 1073070090 - 16247, seed))
        is LobbyServerConfiguration.Enterprise -> error(decryptString(-1073070090 - 2425, -1073070090 - -9727, seed))
        LobbyServerConfiguration.Loading -> error(decryptString(-1073070090 - 2431, -1073070090 - 4393, seed))
      }
    }
    catch (e: Throwable) {
      // Every Throwable, including failed checks and errors from the when branches, is logged with
      // its message and stack trace instead of propagating out of the startup activity.
      Logger.getInstance(javaClass).error(decryptString(-1073070090 - 2472, 1073070090 + 1102, seed) + e.message, e)
    }

  }

  companion object {
    /**
     * Filled once, when the companion object is initialised. decryptString reads from it by slot
     * index.
     */
    private val encodedStrings: Array<String?> = unpackStrings()
    /**
     * Cache with one slot per packed text. A non-null slot is returned directly on later calls.
     */
    private val decodedStrings: Array<String?> = arrayOfNulls(38)

    @JvmField
    val listenOnProjectOpenPortProperty: String = decryptString(2010135572, 2010138838, 57271104069072L)
    @JvmField
    val listenOnInterfaceProperty: String = decryptString(2010135571, -2010140192, 57271104069072L)
    private val createSessionJoinLinkFileOnProjectOpenProperty: String = decryptString(2010135570, 2010137386, 57271104069072L)
    private val logger = Logger.getInstance(RdServerOnProjectOpen::class.java)
    /**
     * Lives in the companion object, so it is shared across all projects in the process.
     */
    private val initiatedListening = AtomicBoolean(false)

    // Resolves the lookup method at runtime and invokes it statically with the given name
    private fun readValue(name: String, seed: Long): String? {
      // MethodResolver builds the argument array for the call from the lookup name.
      val arguments = MethodResolver.argumentsOf(name)
      val method = MethodResolver.methodFor(6230454659769965707L, seed)
      try {
        // A null receiver means the resolved method is invoked as a static method.
        return method.invoke(null, *arguments) as String?
      }
      catch (e: InvocationTargetException) {
        // Unwraps the reflection wrapper so callers see the exception the target method itself
        // threw.
        throw e.targetException
      }
    }

    // Splits the packed blocks into length-prefixed chunks and unmasks each chunk
    private fun unpackStrings(): Array<String?> {
      val table = arrayOfNulls<String>(38)
      var count = 0
      // Each block holds chunks back to back. The first chunk's length is given here, and each
      // later chunk is preceded by one char whose code is its length. Both blocks write into the
      // same table, continuing the count.
      for ((packed, firstLength, mask) in listOf(Triple("", 43, 87), Triple("", 28, 49))) {
        var offset = 0
        var length = firstLength
        while (true) {
          val chars = packed.substring(offset, offset + length).toCharArray()
          for (j in chars.indices) {
            // The key for each char is the block mask XOR a 7-position cycle. For example, j = 0
            // in the first block gives 87 xor 10 = 93.
            chars[j] = (chars[j].code xor (mask xor chunkMask(j % 7))).toChar()
          }
          table[count++] = String(chars).intern()
          offset += length
          // A block ends when the offset reaches its length. Otherwise the next char is read as
          // the following chunk's length.
          if (offset >= packed.length) break
          length = packed[offset].code
          offset++
        }
      }
      return table
    }

    /**
     * position is always j % 7, so it falls in 0..6 and the else branch covers 6.
     */
    private fun chunkMask(position: Int): Int = when (position) {
      0 -> 10
      1 -> 100
      2 -> 34
      3 -> 120
      4 -> 5
      5 -> 108
      else -> 57
    }

    private fun decryptString(id: Int, salt: Int, seed: Long): String {
      val key = seed.toInt()
      // Only the id, the low 32 bits of the seed and the constant pick the cache slot. The salt
      // affects only the decoding keys.
      val index = (id xor key xor 0x61e7) and 0xffff
      decodedStrings[index]?.let { return it }

      // !! throws if the slot was never filled by unpackStrings.
      val chars = encodedStrings[index]!!.toCharArray()
      val offset = startOffset(chars[0].code and 0xff)
      val mixed = salt xor key
      // The even and odd keys start from the low and second bytes of salt xor key, minus the
      // offset chosen by the first char, wrapped into 0..255. For example, a low byte of 10 with
      // offset 14 gives -4, which becomes 252.
      var even = (mixed and 0xff) - offset
      if (even < 0) even += 256
      var odd = ((mixed and 0xffff) ushr 8) - offset
      if (odd < 0) odd += 256

      for (j in chars.indices) {
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor even).toChar()
          // The key rotates right by 3 within 8 bits and then XORs with the char just decoded. For
          // example, 200 rotates to 25. Each char therefore depends on every earlier char at the
          // same parity.
          even = (((even ushr 3) or (even shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor odd).toChar()
          odd = (((odd ushr 3) or (odd shl 5)) xor chars[j].code) and 0xff
        }
      }

      val text = String(chars).intern()
      // Storing the interned result means later calls with the same slot skip decoding.
      decodedStrings[index] = text
      return text
    }

    /**
     * The argument is masked to 0..255 by the caller, so the else branch handles only 255.
     */
    private fun startOffset(first: Int): Int = when (first) {
      0 -> 149; 1 -> 14; 2 -> 96; 3 -> 235; 4 -> 89; 5 -> 164; 6 -> 131; 7 -> 211
      8 -> 28; 9 -> 194; 10 -> 133; 11 -> 153; 12 -> 13; 13 -> 47; 14 -> 93; 15 -> 103
      16 -> 20; 17 -> 226; 18 -> 68; 19 -> 123; 20 -> 124; 21 -> 251; 22 -> 196; 23 -> 44
      24 -> 143; 25 -> 108; 26 -> 239; 27 -> 242; 28 -> 180; 29 -> 213; 30 -> 224; 31 -> 135
      32 -> 63; 33 -> 253; 34 -> 10; 35 -> 172; 36 -> 64; 37 -> 101; 38 -> 99; 39 -> 6
      40 -> 192; 41 -> 22; 42 -> 203; 43 -> 45; 44 -> 245; 45 -> 182; 46 -> 140; 47 -> 38
      48 -> 205; 49 -> 137; 50 -> 240; 51 -> 132; 52 -> 95; 53 -> 234; 54 -> 152; 55 -> 175
      56 -> 191; 57 -> 231; 58 -> 90; 59 -> 217; 60 -> 51; 61 -> 114; 62 -> 190; 63 -> 185
      64 -> 233; 65 -> 91; 66 -> 66; 67 -> 118; 68 -> 39; 69 -> 198; 70 -> 157; 71 -> 23
      72 -> 204; 73 -> 162; 74 -> 111; 75 -> 136; 76 -> 0; 77 -> 176; 78 -> 26; 79 -> 215
      80 -> 179; 81 -> 15; 82 -> 17; 83 -> 150; 84 -> 193; 85 -> 8; 86 -> 188; 87 -> 181
      88 -> 220; 89 -> 214; 90 -> 244; 91 -> 209; 92 -> 241; 93 -> 207; 94 -> 134; 95 -> 115
      96 -> 151; 97 -> 248; 98 -> 83; 99 -> 173; 100 -> 171; 101 -> 98; 102 -> 200; 103 -> 145
      104 -> 85; 105 -> 48; 106 -> 107; 107 -> 11; 108 -> 249; 109 -> 106; 110 -> 127; 111 -> 16
      112 -> 174; 113 -> 104; 114 -> 243; 115 -> 230; 116 -> 199; 117 -> 75; 118 -> 27; 119 -> 189
      120 -> 252; 121 -> 62; 122 -> 43; 123 -> 49; 124 -> 61; 125 -> 146; 126 -> 221; 127 -> 160
      128 -> 86; 129 -> 117; 130 -> 82; 131 -> 24; 132 -> 78; 133 -> 247; 134 -> 130; 135 -> 169
      136 -> 184; 137 -> 12; 138 -> 74; 139 -> 33; 140 -> 29; 141 -> 195; 142 -> 208; 143 -> 42
      144 -> 141; 145 -> 80; 146 -> 197; 147 -> 3; 148 -> 183; 149 -> 32; 150 -> 92; 151 -> 1
      152 -> 177; 153 -> 187; 154 -> 65; 155 -> 116; 156 -> 60; 157 -> 36; 158 -> 219; 159 -> 142
      160 -> 53; 161 -> 2; 162 -> 254; 163 -> 70; 164 -> 18; 165 -> 216; 166 -> 9; 167 -> 154
      168 -> 110; 169 -> 222; 170 -> 31; 171 -> 120; 172 -> 113; 173 -> 255; 174 -> 88; 175 -> 228
      176 -> 76; 177 -> 69; 178 -> 158; 179 -> 212; 180 -> 129; 181 -> 156; 182 -> 100; 183 -> 58
      184 -> 67; 185 -> 246; 186 -> 122; 187 -> 50; 188 -> 186; 189 -> 37; 190 -> 41; 191 -> 161
      192 -> 121; 193 -> 56; 194 -> 163; 195 -> 119; 196 -> 81; 197 -> 250; 198 -> 5; 199 -> 19
      200 -> 46; 201 -> 21; 202 -> 52; 203 -> 128; 204 -> 178; 205 -> 57; 206 -> 202; 207 -> 4
      208 -> 72; 209 -> 54; 210 -> 159; 211 -> 144; 212 -> 79; 213 -> 227; 214 -> 126; 215 -> 30
      216 -> 210; 217 -> 237; 218 -> 167; 219 -> 168; 220 -> 55; 221 -> 87; 222 -> 201; 223 -> 25
      224 -> 35; 225 -> 148; 226 -> 238; 227 -> 147; 228 -> 40; 229 -> 170; 230 -> 71; 231 -> 77
      232 -> 97; 233 -> 138; 234 -> 34; 235 -> 59; 236 -> 73; 237 -> 236; 238 -> 229; 239 -> 139
      240 -> 94; 241 -> 165; 242 -> 109; 243 -> 166; 244 -> 112; 245 -> 7; 246 -> 125; 247 -> 105
      248 -> 232; 249 -> 206; 250 -> 225; 251 -> 218; 252 -> 223; 253 -> 155; 254 -> 102
      else -> 84
    }
  }
}
