/*
 * Starts a thin client from a command line whose second argument is a portal URI. premain may
 * override the new-UI mode for one session from that URI's fragment, and start records the launch
 * arguments and restores a shared state flag around the base start. Both openProjectIfNeeded and
 * processExternalCommandLine lead into connectAndOpenProject, which runs link handling, argument
 * consumers, connection start, new-UI reconciliation, user-name repair and the connection flow, in
 * that order. Log and message texts come from a companion string table built once and decoded
 * lazily, one entry at a time, by decryptString.
 */
package com.jetbrains.thinclient.starter

import com.intellij.featureStatistics.fusCollectors.LifecycleUsageTriggerCollector
import com.intellij.ide.AppLifecycleListener
import com.intellij.ide.CliResult
import com.intellij.ide.q.F
import com.intellij.idea.IdeStarter
import com.intellij.openapi.application.Application
import com.intellij.openapi.application.EDT
import com.intellij.openapi.application.ModalityState
import com.intellij.openapi.application.asContextElement
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.ProjectManager
import com.intellij.platform.diagnostic.telemetry.impl.span
import com.intellij.remoteDev.util.LocalUserSettings
import com.intellij.ui.ExperimentalUI
import com.intellij.ui.NewUiValue
import com.intellij.util.Restarter
import com.intellij.util.SystemProperties
import com.intellij.util.fragmentParameters
import com.jetbrains.rd.platform.codeWithMe.comms.state.ConnectionStateKind
import com.jetbrains.thinclient.PlatformFrontendSplitBundle
import com.jetbrains.thinclient.connect.ClientLinkHandler
import com.jetbrains.thinclient.connect.ConnectionErrorCode
import com.jetbrains.thinclient.connect.ConnectionFlowLauncher
import com.jetbrains.thinclient.connect.result.ConnectionFailure
import com.jetbrains.thinclient.connect.state.ConnectionServices
import com.jetbrains.thinclient.link.ConnectionFlowArguments
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.launch
import kotlinx.coroutines.withContext
import org.jetbrains.annotations.ApiStatus
import java.net.URI

@ApiStatus.Internal
abstract class ThinClientStarterBase : IdeStarter() {

  /**
   * Always true in this class; subclasses may override it.
   */
  open fun canProcessExternalCommandLine(): Boolean {
    return true
  }

  /**
   * Starts the connection without a coroutine scope, then suspends until the session's connection
   * state first becomes Connected or Terminated. Connected maps to CliResult.OK, and Terminated
   * maps to a CliResult carrying its exit code and message.
   */
  open suspend fun processExternalCommandLine(args: List<String>, currentDirectory: String?): CliResult {
    // Each method has its own key, which decryptString combines with the index and seed arguments
    // to pick and decode one table entry.
    val stringKey = 14527694793235L.toInt()
    logger.info(decryptString(2115338730 + (-25643).toChar().code, -2115338730 + -(-26334).toChar().code, stringKey))
    connectAndOpenProject(args, null)
    // Wait until the connection either succeeds or is terminated
    val connectionStateKind = ConnectionServices.manager.session().connectionState().asFlow().first {
      it is ConnectionStateKind.Connected || it is ConnectionStateKind.Terminated
    }
    logger.info(decryptString(2115338730 + (-25644).toChar().code, -2115338730 + -(-9190).toChar().code, stringKey))
    return when (connectionStateKind) {
      is ConnectionStateKind.Connected -> CliResult.OK
      is ConnectionStateKind.Terminated -> CliResult(connectionStateKind.exitCode, connectionStateKind.message)
      else -> error(decryptString(2115338730 + (-25646).toChar().code, 2115338730 + (-6980).toChar().code, stringKey) + connectionStateKind)
    }
  }

  /**
   * Requires at least two arguments, since args[1] is read as the portal URI; with fewer it throws
   * before any connection work begins.
   */
  internal suspend fun connectAndOpenProject(args: List<String>, asyncCoroutineScope: CoroutineScope?) {
    val stringKey = 111002523292455L.toInt()

    // Detects a user name that was taken from a malformed command line argument
    fun String.isUsernameFromCommandLineBug(): Boolean {
      val bugKey = 75500541161388L.toInt()
      if (startsWith(decryptString(-688903920 - 20724, 688903920 + (-28042).toChar().code, bugKey))) return true
      return startsWith(decryptString(-688903920 - 20723, -688903920 - 22025, bugKey))
    }

    val portalUri = args[1]
    ClientLinkHandler.instance.handleLink(portalUri)

    // The returned list is args minus every argument a consumer claimed, so later positional reads
    // index into this shorter list.
    val appLaunchArgs = runArgConsumers(args, asyncCoroutineScope)

    ConnectionServices.manager.startConnection(URI.create(portalUri))

    // Set only by premain after it overrode the mode; the current value is written through
    // setNewUI on the EDT, with any modality so an open modal dialog does not hold it back.
    if (needsToStoreNewUiInStart) {
      withContext(Dispatchers.EDT + ModalityState.any().asContextElement()) {
        ExperimentalUI.setNewUI(ExperimentalUI.isNewUI())
      }
    }

    // Uses the third remaining argument if present, otherwise the stored local user name.
    var username = appLaunchArgs.getOrNull(2) ?: LocalUserSettings.userName

    // A missing parameter gives null and skips the check; by String.toBoolean any value other than
    // "true" (ignoring case) gives false.
    val isNewUi = URI(portalUri).fragmentParameters[decryptString(-906480120 - 4483, 906480120 + 7359, stringKey)]?.toBoolean()
    if (isNewUi != null) {
      val project = ProjectManager.getInstance().openProjects.firstOrNull()
      if (project != null && isNewUi != ExperimentalUI.isNewUI()) {
        // When a project is already open in a different UI mode, the session is terminated with
        // TWO_CLIENTS_DIFFERENT_NEW_UI and no connection flow is launched.
        ConnectionServices.manager.terminate(
          ConnectionStateKind.Terminated(
            ConnectionErrorCode.TWO_CLIENTS_DIFFERENT_NEW_UI.exitCode(),
            PlatformFrontendSplitBundle.message(decryptString(-906480120 - 4461, -906480120 - -916, stringKey))
          )
        )
        return
      }
      // With no open project, a mismatch is only logged and nothing is changed here.
      if (isNewUi != ExperimentalUI.isNewUI()) {
        val newUI = ExperimentalUI.isNewUI()
        logger.info(decryptString(-906480120 - 4462, 906480120 + 13569, stringKey) + isNewUi +
                    decryptString(-906480120 - 4463, 906480120 - 6063, stringKey) + newUI +
                    decryptString(-906480120 - 4464, -906480120 - -10651, stringKey))
      }
    }

    // A user name matching either prefix is replaced by the system user name; the stored setting
    // is overwritten only if it also matches.
    if (username.isUsernameFromCommandLineBug()) {
      username = SystemProperties.getUserName()
      if (LocalUserSettings.userName.isUsernameFromCommandLineBug()) {
        LocalUserSettings.userName = SystemProperties.getUserName()
      }
    }
    ClientLinkHandler.instance.finishLinkHandling()

    // A ConnectionFailure is logged and terminates the session with LAUNCHED_IN_OTHER_PROCESS; any
    // other result is told to proceed.
    val result = ConnectionFlowLauncher.instance.launch(ConnectionFlowArguments(username, URI.create(portalUri)))
    if (result is ConnectionFailure) {
      logger.error(decryptString(-906480120 - 4457, -906480120 - -18833, stringKey))
      ConnectionServices.manager.terminate(
        ConnectionStateKind.Terminated(
          ConnectionErrorCode.LAUNCHED_IN_OTHER_PROCESS.exitCode(),
          PlatformFrontendSplitBundle.message(decryptString(-906480120 - 4458, -906480120 - -2687, stringKey))
        )
      )
      return
    }
    result.proceed()
  }

  /**
   * Reads the same fragment parameter as connectAndOpenProject. Example: the fragment gives true
   * while the new UI is off, so the mode is overridden to true for this session and
   * needsToStoreNewUiInStart becomes true.
   */
  open fun premain(args: List<String>) {
    val stringKey = 99309147558419L.toInt()

    val portalUri = args[1]

    val isNewUi = URI(portalUri).fragmentParameters[decryptString(913820040 - (-7217).toChar().code, -913820040 - -(-12730).toChar().code, stringKey)]?.toBoolean()

    if (isNewUi != null && isNewUi != ExperimentalUI.isNewUI()) {
      logger.info(decryptString(913820040 - (-7216).toChar().code, -913820040 - -(-6365).toChar().code, stringKey) + isNewUi)
      NewUiValue.overrideNewUiForOneRemDevSession(isNewUi)
      needsToStoreNewUiInStart = true
    }
  }

  override suspend fun start(args: List<String>) {
    val stringKey = 76885703035176L.toInt()
    // initialStart is the negation of the flag, so the call at the end sets the flag back to the
    // value it had here, undoing any change made during super.start.
    val initialStart = isStateFlagClear()
    logger.info(decryptString(1493542650 - (-22418).toChar().code, 1493542650 - (-18341).toChar().code, stringKey))

    // Recorded before the base start runs.
    Restarter.setMainAppArgs(args)

    super.start(args)
    logger.info(decryptString(1493542650 - (-22419).toChar().code, 1493542650 - (-17641).toChar().code, stringKey))
    // When F.B() returns null, start returns and the flag keeps whatever super.start left in it.
    F.B() ?: return

    setStateFlag(!initialStart)
  }

  /**
   * Works on a copy so that iterating args is not disturbed by removals. For every argument and
   * every consumer, the prefix is a table string followed by argName.
   */
  private fun runArgConsumers(args: List<String>, cs: CoroutineScope?): List<String> {
    val startParams = args.toMutableList()

    args.forEach { arg: String ->

      ThinClientStarterArgConsumer.EP.forEachExtensionSafe { tcslac: ThinClientStarterArgConsumer ->
        val stringKey = 21977733999242L.toInt()
        val prefix = "${decryptString(386394360 - (-29753).toChar().code, -386394360 - -27207, stringKey)}${tcslac.argName}"
        if (arg.startsWith(prefix)) {
          logger.info(decryptString(386394360 - (-29766).toChar().code, -386394360 - -(-25158).toChar().code, stringKey) +
                      tcslac::class.java.name +
                      decryptString(386394360 - (-29767).toChar().code, -386394360 - -(-11934).toChar().code, stringKey) + arg)
          // replace removes every occurrence of the prefix, not only the leading one; with prefix
          // P, the argument "P value " reaches the consumer as "value".
          tcslac.consume(arg.replace(prefix, "").trim(), cs)
          // remove deletes one equal element, so a warning is logged only when more consumers
          // match an argument than there are copies of it.
          if (!startParams.remove(arg)) {
            logger.warn(decryptString(386394360 - (-29764).toChar().code, -386394360 - -(-31446).toChar().code, stringKey) +
                        tcslac.argName +
                        decryptString(386394360 - (-29765).toChar().code, 386394360 - (-19906).toChar().code, stringKey))
          }
        }
      }
    }
    return startParams
  }

  /**
   * The frame-created event is wrapped in a telemetry span. The IDE-start statistic runs inline
   * when headless, and otherwise is launched in cs so it does not delay the connection, which
   * receives cs for its argument consumers.
   */
  protected open suspend fun openProjectIfNeeded(
    args: List<String>,
    app: Application,
    cs: CoroutineScope,
    publisher: AppLifecycleListener,
  ) {
    val stringKey = 73813152240168L.toInt()

    span(decryptString(-155711160 - -23623, -155711160 - -28748, stringKey)) {
      publisher.appFrameCreated(args)
    }

    if (app.isHeadlessEnvironment) {
      LifecycleUsageTriggerCollector.onIdeStart()
    }
    else {
      cs.launch {
        LifecycleUsageTriggerCollector.onIdeStart()
      }
    }

    connectAndOpenProject(args, cs)
  }

  companion object {
    /**
     * Shared by all instances through the companion and read or written without synchronization.
     */
    private var stateFlag: Boolean = false

    // Per-byte substitution used when decoding entries of the string table
    private val SUBSTITUTION = intArrayOf(
      37, 216, 145, 128, 36, 78, 10, 214, 205, 189, 146, 73, 32, 142, 182, 183,
      132, 229, 201, 208, 71, 130, 136, 206, 199, 175, 220, 157, 45, 168, 86, 79,
      110, 69, 118, 60, 89, 138, 66, 3, 7, 152, 92, 109, 210, 2, 51, 72,
      181, 232, 4, 247, 249, 227, 120, 176, 19, 94, 174, 20, 80, 148, 134, 76,
      105, 59, 95, 33, 198, 25, 41, 56, 31, 82, 49, 103, 97, 186, 246, 164,
      121, 223, 113, 104, 195, 133, 81, 12, 28, 218, 202, 150, 39, 102, 61, 111,
      161, 14, 211, 17, 158, 83, 18, 250, 147, 57, 11, 235, 123, 34, 98, 115,
      29, 68, 23, 137, 58, 21, 179, 96, 124, 53, 88, 91, 167, 55, 84, 8,
      16, 190, 244, 194, 139, 170, 5, 140, 160, 108, 43, 159, 30, 99, 63, 222,
      15, 38, 126, 64, 70, 243, 212, 162, 165, 242, 200, 230, 185, 191, 207, 77,
      231, 215, 241, 87, 6, 224, 233, 188, 173, 254, 129, 135, 26, 197, 239, 54,
      114, 75, 22, 74, 47, 187, 35, 1, 144, 169, 234, 155, 226, 46, 213, 192,
      0, 90, 122, 251, 40, 178, 42, 156, 85, 238, 252, 125, 177, 44, 193, 50,
      225, 151, 67, 163, 166, 171, 228, 219, 13, 153, 204, 240, 48, 154, 209, 52,
      149, 253, 143, 172, 131, 24, 196, 106, 119, 9, 62, 107, 184, 180, 100, 245,
      127, 141, 101, 203, 236, 221, 217, 116, 237, 27, 112, 65, 117, 93, 248, 255,
    )

    /**
     * Must stay above THIN_CLIENT_COMMAND, because that initializer calls decryptString, which
     * reads this table, SUBSTITUTION and the cache.
     */
    private val encryptedStrings: Array<String?> = decodeStringTable()

    /**
     * Cache with one slot per table entry; a computed slot of 32 or more would throw.
     */
    private val decryptedStrings = arrayOfNulls<String>(32)

    @JvmField
    val THIN_CLIENT_COMMAND: String = decryptString(1452601573, 1452582652, 60788124714838L.toInt())

    private val logger = Logger.getInstance(ThinClientStarterBase::class.java)

    @JvmStatic
    fun setStateFlag(flag: Boolean) {
      stateFlag = flag
    }

    @JvmStatic
    fun getStateFlag() = stateFlag

    @JvmStatic
    fun isStateFlagClear(): Boolean = !getStateFlag()

    // Builds the string table from the two packed blobs
    private fun decodeStringTable(): Array<String?> {
      val table = arrayOfNulls<String>(32)
      // The second blob fills the table from the index where the first one stopped.
      val count = decodeBlob("", 42, 49, table, 0)
      decodeBlob("", 16, 7, table, count)
      return table
    }

    // Each chunk after the first is preceded by a char holding its length
    private fun decodeBlob(blob: String, firstLength: Int, seed: Int, table: Array<String?>, start: Int): Int {
      var count = start
      var position = 0
      var length = firstLength
      while (true) {
        table[count++] = decodeChunk(blob.substring(position, position + length), seed)
        position += length
        if (position >= blob.length) return count
        length = blob[position].code
        position++
      }
    }

    /**
     * Each char is XORed with seed XOR a mask that cycles every seven positions. The chunk must
     * not be empty, since the do-while touches index 0 before checking the size.
     */
    private fun decodeChunk(chunk: String, seed: Int): String {
      val chars = chunk.toCharArray()
      var index = 0
      do {
        val mask = when (index % 7) {
          0 -> 86
          1 -> 67
          2 -> 57
          3 -> 112
          4 -> 75
          5 -> 109
          else -> 111
        }
        chars[index] = (chars[index].code xor (seed xor mask)).toChar()
        index++
      } while (index < chars.size)
      return String(chars).intern()
    }

    // Decodes a table entry on first use and caches the result
    private fun decryptString(index: Int, seed: Int, key: Int): String {
      // The slot comes from index XOR key XOR 0x77ac; each slot is decoded once and then served
      // from the cache.
      val slot = (index xor key xor 0x77ac) and 0xffff
      if (decryptedStrings[slot] == null) {
        val chars = encryptedStrings[slot]!!.toCharArray()
        val shift = SUBSTITUTION[chars[0].code and 0xff]
        val mixed = seed xor key
        // Even positions use the low byte of seed XOR key and odd positions its second byte, each
        // minus the shift and wrapped into 0..255. Example: a low byte of 10 with a shift of 30
        // gives -20, which becomes 236.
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
            // This rotates the 8-bit key right by 3 and then XORs in the decoded char, so each
            // char changes the key for the next char of the same parity.
            evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[i].code) and 0xff
          }
          else {
            chars[i] = (chars[i].code xor oddKey).toChar()
            oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[i].code) and 0xff
          }
        }
        decryptedStrings[slot] = String(chars).intern()
      }
      return decryptedStrings[slot]!!
    }
  }

  /**
   * Written by premain and read by connectAndOpenProject, so both calls need the same instance for
   * the flag to have effect.
   */
  var needsToStoreNewUiInStart: Boolean = false
}
