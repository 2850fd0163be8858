/*
 * Tracks one guest's connection in a client project session and reports it to two places: the
 * CodeWithMeLifecycleLogger usage statistics and a lobby session client. onGuestConnected stores
 * the connection wire, transport info, session id and session client in fields. It then sends both
 * connected reports on an IO coroutine, resets the start timestamp and notifies
 * CwmSessionStatisticsManager. onGuestDisconnected reads those fields, so it must run after
 * onGuestConnected. It computes how long the guest stayed and sends the disconnected reports in a
 * background child coroutine; log texts come from decodeString, which decodes and caches entries
 * of a static table.
 */
package com.intellij.cwm.plugin.statistics

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.lobby.SessionClientProxy
import com.intellij.cwm.plugin.common.lobby.clientMoniker
import com.intellij.cwm.plugin.following.FollowMeManager
import com.intellij.cwm.plugin.host.services.HostServices
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.cwm.plugin.permissions.toStatisticsData
import com.intellij.cwm.plugin.session.ClientSessionInfo
import com.intellij.cwm.plugin.session.ClientTransportInfo
import com.intellij.cwm.plugin.session.runActionWithRetry
import com.intellij.ide.plugins.PluginManagerCore
import com.intellij.openapi.client.ClientKind
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.components.service
import com.intellij.openapi.diagnostic.logger
import com.intellij.openapi.rd.util.launchChildBackground
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.q
import com.jetbrains.codeWithMe.q.BH
import com.jetbrains.codeWithMe.q.o
import com.jetbrains.rd.platform.codeWithMe.B.B.u
import com.jetbrains.rd.platform.codeWithMe.B.D
import com.jetbrains.rd.platform.codeWithMe.B.L.A.P
import com.jetbrains.rd.platform.codeWithMe.B.L.l
import com.jetbrains.rd.platform.codeWithMe.B.h
import com.jetbrains.rd.platform.codeWithMe.statistics.CodeWithMeLifecycleUsagesCollector.CodeWithMeLifecycleLogger
import com.jetbrains.rd.platform.util.idea.LifetimedService
import com.jetbrains.rdserver.B.x
import com.jetbrains.rdserver.unattendedHost.UnattendedHostManager
import kotlinx.coroutines.CoroutineScope
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.launch
import java.lang.reflect.InvocationTargetException

/**
 * The session supplies the project and client id used for every lookup; the coroutine scope owns
 * the report jobs launched by both lifecycle methods.
 */
class CwmGuestsConnectionStatisticsManager(private val projectSession: ClientProjectSession, private val coroutineScope: CoroutineScope) : LifetimedService() {
  // Timestamp taken from a reflectively resolved static method
  private var guestConnectedTimestamp: Long = try {
    q.d(2039828056964825064L, 22424351219079L).invoke(null, *q.d()) as Long
  }
  catch (e: InvocationTargetException) {
    throw e.targetException
  }

  /**
   * Set only in onGuestConnected; onGuestDisconnected dereferences it with !! and throws
   * NullPointerException if it runs first.
   */
  private var wire: D? = null
  /**
   * Public and mutable; the connected statistics report reads it with !!, while the disconnected
   * lobby report logs an error and skips when it is null.
   */
  var lastTransportInfo: P? = null
  private var sessionId: String? = null
  /**
   * Null when the session info has no transport connection or no session client; both lobby
   * methods then skip their report.
   */
  private var sessionClient: SessionClientProxy? = null

  fun onGuestConnected() {
    val connectionManager = HostServices.getInstance(projectSession.project).connectionManager()
    // The cast to x throws ClassCastException for any other manager type, before any field has
    // been set.
    val connection = (connectionManager as x).B().B(projectSession.clientId)
    val session = ClientSessionInfo.getInstance(projectSession.project)
    sessionId  = session.sessionId()
    wire = connection.B().B()
    lastTransportInfo = wire?.B()
    sessionClient = (session.clientInfo() as? ClientTransportInfo)?.connection()?.sessionClient()

    // A missing lobby client is logged as an error only outside a from-sources run, and the method
    // goes on so the statistics report is still sent.
    if (sessionClient == null && !PluginManagerCore.isRunningFromSources()) {
      logger.error(decodeString(-531181976, -531186926, 139290615562550L.toInt()))
    }

    // Both report methods catch their own failures, so a failed report does not stop the timestamp
    // reset or the guestConnected notification.
    coroutineScope.launch(Dispatchers.IO) {
      reportGuestConnectedFus()
      reportGuestConnectedLobby(connectionManager)
      // The start time is taken again after both reports, so once this line has run, the
      // disconnect duration is measured from here rather than from construction.
      guestConnectedTimestamp = try {
        q.d(5365384588282505683L, 92845429050300L).invoke(null, *q.d()) as Long
      }
      catch (e: InvocationTargetException) {
        throw e.targetException
      }
      projectSession.project.service<CwmSessionStatisticsManager>().guestConnected()
    }
  }

  /**
   * Everything the reports need is read synchronously before the coroutine starts, so the values
   * reflect the moment of disconnect.
   */
  fun onGuestDisconnected() {
    val connectionManager = HostServices.getInstance(projectSession.project).connectionManager()

    val transport = wire!!.B().value
    // Which reason string is sent depends only on whether the wire's current value is an h.
    val isClientClosedConnection = transport is h
    val disconnectReason = if (isClientClosedConnection) decodeString(-1908827764, 1908802360, 49269478659795L.toInt())
    else decodeString(-1908827765, -1908808122, 49269478659795L.toInt())

    val disconnectedAt = try {
      q.d(1664876542808323260L, 49269478659795L).invoke(null, *q.d()) as Long
    }
    catch (e: InvocationTargetException) {
      throw e.targetException
    }
    // Example: a start of 1000 and an end of 151000 give 150000, which reportGuestDisconnectedFus
    // turns into 2 minutes.
    val clientConnectionDurationInMillis = disconnectedAt - guestConnectedTimestamp
    val currentGuestsCount = projectSession.project.service<CwmSessionStatisticsManager>().currentGuestsCount
    val user = FollowMeManager.getInstance(projectSession.project).getUser(projectSession.clientId)
    // Without a session id nothing is reported: no lobby call, no statistics event and no
    // guestDisconnected notification.
    val currentSessionId = sessionId ?: run {
      logger.error(decodeString(-1908827766, -1908828546, 49269478659795L.toInt()))
      return
    }

    // The lobby report runs first; both report methods swallow their errors, so guestDisconnected
    // is reached even when reporting fails.
    coroutineScope.launchChildBackground {
      reportGuestDisconnectedLobby(connectionManager as x, clientConnectionDurationInMillis, disconnectReason)
      reportGuestDisconnectedFus(clientConnectionDurationInMillis, currentGuestsCount, user, currentSessionId)
      projectSession.project.service<CwmSessionStatisticsManager>().guestDisconnected()
    }
  }

  private suspend fun reportGuestDisconnectedLobby(connectionManager: x,
                                                   clientConnectionDurationInMillis: Long,
                                                   disconnectReason: String) {
    try {
      // Uses the transport info stored at connect time rather than resolving it again.
      val transportInfo = lastTransportInfo ?: run {
        logger.error(decodeString(38018626, -38029893, 14478296715544L.toInt()))
        return
      }
      val wire = wire
      // Moniker and subject are filled only when the wire is a u whose nested value is a BH;
      // otherwise both are passed as null.
      val hfClientProtocolSession = ((wire as? u)?.B()?.B() as? BH)
      val connectedClientMoniker = hfClientProtocolSession?.let(::clientMoniker)
      val connectedUserSubject = hfClientProtocolSession?.s()

      // The value from s.B() is passed on as the clientAnonymizedInstallId argument.
      val s = connectionManager.B(transportInfo)
      onClientDisconnectedLobby(transportInfo.B(),
                                s.B(), clientConnectionDurationInMillis,
                                connectedClientMoniker,
                                disconnectReason,
                                connectedUserSubject)
    }
    catch (e: Throwable) {
      logger.warn(decodeString(38018627, 38038166, 14478296715544L.toInt()) + e.message, e)
    }
  }

  private suspend fun reportGuestConnectedLobby(connectionManager: x) {
    try {
      // Unlike the disconnect path, this resolves the wire again through the connection manager
      // instead of reading the stored field.
      val wire = connectionManager.B().B(projectSession.clientId).B().B()
      val transportInfo = wire.B() ?: run {
        logger.error(decodeString(1087041974, 1087027467, 66570906074851L.toInt()))
        return
      }
      val hfClientProtocolSession =((wire as? u)?.B()?.B() as? BH)
      val connectedClientMoniker = hfClientProtocolSession?.let(::clientMoniker)
      val connectedUserSubject = hfClientProtocolSession?.s()

      val s = connectionManager.B(transportInfo)
      onClientConnectedLobby(transportInfo.B(), s.B(), connectedClientMoniker, connectedUserSubject)
    }
    catch (e: Throwable) {
      logger.warn(decodeString(1087041973, -1087017032, 66570906074851L.toInt()) + e.message, e)
    }
  }

  private fun reportGuestConnectedFus() {
    runCatching {
      val currentGuestsCount = ClientSessionsManager.getProjectSessions(projectSession.project, ClientKind.GUEST).size
      val permissionModel = CwmSharedPermissionManager.getInstance(projectSession.project).getClientPermissionModel(projectSession)
      // A null session id throws here and is caught by runCatching, so the event is skipped with a
      // warning; a null lastTransportInfo has the same effect.
      val currentSessionId = ClientSessionInfo.getInstance(projectSession.project).sessionId()!!

      CodeWithMeLifecycleLogger.onCwmGuestConnected(
        currentSessionId,
        projectSession.clientId,
        currentGuestsCount,
        permissionModel.toStatisticsData(),
        lastTransportInfo!!.B(),
        UnattendedHostManager.getInstance().isUnattendedMode,
      )
    }.onFailure { e ->
      logger.warn(decodeString(-1820470412, 1820483932, 96273512422436L.toInt()) + e.message, e)
    }
  }

  /**
   * currentGuests comes from CwmSessionStatisticsManager at disconnect time, while the connected
   * event counts guest project sessions directly.
   */
  private fun reportGuestDisconnectedFus(
    clientConnectionDurationInMillis: Long,
    currentGuests: Int,
    user: RdUserModel,
    sessionId: String) {
    runCatching {
      // Integer division truncates: 150000 gives 2, and any value under 60000 gives 0 minutes.
      val sessionDurationInMinutes = (clientConnectionDurationInMillis / 1000 / 60).toInt()
      // The client id is rebuilt from the follow-me user's id rather than taken from
      // projectSession.
      CodeWithMeLifecycleLogger.onCwmGuestDisconnected(sessionId, ClientId(user.userId.clientIdValue), currentGuests, sessionDurationInMinutes)
    }.onFailure { e ->
      logger.warn(decodeString(-362542957, 362541363, 98608516663234L.toInt()) + e.message, e)
    }
  }

  private suspend fun onClientConnectedLobby(
    transportType: l,
    clientAnonymizedInstallId: String,
    connectedClientMoniker: String?,
    connectedUserSubject: String?
  ) {
    // Without a session client the lobby call is skipped; the error is logged only outside
    // from-sources runs.
    if (sessionClient == null) {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decodeString(394010594, -394026627, 96675024834736L.toInt()))
      }
      return
    }

    // The call goes through ClientSessionInfo.runActionWithRetry with arguments 2.0 and 3;
    // anything that escapes is caught and logged as a warning by reportGuestConnectedLobby.
    ClientSessionInfo.runActionWithRetry(2.0, 3) {
      // !! is needed because a mutable property cannot be smart-cast inside the lambda; the null
      // check above guards it.
      sessionClient!!.onClientConnected(transportType.toCodeWithMeTransport(), clientAnonymizedInstallId, connectedClientMoniker, connectedUserSubject)
    }
  }

  private suspend fun onClientDisconnectedLobby(
    transportType: l,
    clientAnonymizedInstallId: String,
    clientConnectionDurationInMillis: Long,
    disconnectedClientMoniker: String?,
    disconnectReason: String,
    disconnectedUserSubject: String?
  ) {
    if (sessionClient == null) {
      if (!PluginManagerCore.isRunningFromSources()) {
        logger.error(decodeString(-240169474, 240167697, 50414566294189L.toInt()))
      }
      return
    }

    // Same retry wrapper as the connected path; escaping exceptions are caught by
    // reportGuestDisconnectedLobby.
    ClientSessionInfo.runActionWithRetry(2.0, 3) {
      sessionClient!!.onClientDisconnected(transportType.toCodeWithMeTransport(),
                   clientConnectionDurationInMillis,
                   disconnectReason,
                   clientAnonymizedInstallId,
                   disconnectedClientMoniker,
                   disconnectedUserSubject)
    }
  }

  companion object {
    /**
     * Filled once by the init block and never changed afterwards; decodeString reads and decodes
     * its slots lazily.
     */
    private val stringTable: Array<String?>

    // Decrypts the string table used by decodeString when the class is loaded
    init {
      // Seventeen slots, matching stringCache; decodeString indexes both arrays with the same
      // slot.
      val table = arrayOfNulls<String>(17)
      var count = 0
      var blob = ""
      var blobLength = blob.length
      var chunkLength = 14
      var offset = -1
      var key = 68
      var lastBlob = false
      while (true) {
        // Each chunk follows one character that holds its length, and this increment steps past
        // it; for the first chunk it moves from -1 to 0, since that chunk's length is fixed.
        offset++
        val chars = blob.substring(offset, offset + chunkLength).toCharArray()
        for (index in chars.indices) {
          // The mask repeats every seven positions and is xored with the current key before it is
          // applied.
          val mask = when (index % 7) {
            0 -> 15
            1 -> 31
            2 -> 108
            3 -> 89
            4 -> 1
            5 -> 8
            else -> 46
          }
          chars[index] = (chars[index].code xor (key xor mask)).toChar()
        }
        table[count++] = String(chars).intern()
        offset += chunkLength
        // While characters remain, the one at offset gives the next chunk's length; otherwise the
        // second blob is loaded once with its own first length and key, and the loop ends after
        // it.
        if (offset < blobLength) {
          chunkLength = blob[offset].code
          continue
        }
        if (lastBlob) break
        blob = ""
        blobLength = blob.length
        chunkLength = 'G'.code
        offset = -1
        key = 107
        lastBlob = true
      }
      stringTable = table
    }

    /**
     * A slot stays null until decodeString first decodes the matching table entry.
     */
    private val stringCache = arrayOfNulls<String>(17)

    private val logger = logger<CwmGuestsConnectionStatisticsManager>()

    /**
     * 256 entries, indexed by the low byte of an encoded string's first character; the entry is
     * subtracted from both starting keys.
     */
    private val decodeShifts = intArrayOf(
      109, 33, 180, 195, 92, 190, 97, 65, 93, 247,
      249, 164, 35, 85, 117, 18, 157, 154, 27, 173,
      28, 34, 171, 234, 196, 156, 88, 121, 211, 86,
      174, 203, 229, 124, 162, 23, 37, 193, 161, 43,
      220, 82, 111, 45, 98, 56, 219, 80, 5, 246,
      151, 189, 9, 224, 99, 167, 115, 81, 62, 245,
      75, 17, 116, 159, 70, 41, 200, 217, 127, 199,
      185, 176, 235, 44, 106, 40, 129, 230, 141, 3,
      135, 90, 166, 216, 20, 104, 248, 142, 68, 60,
      184, 218, 69, 38, 252, 236, 241, 14, 228, 59,
      242, 192, 84, 125, 24, 29, 148, 205, 101, 198,
      72, 91, 191, 120, 251, 122, 178, 183, 95, 208,
      64, 126, 150, 153, 63, 61, 243, 87, 42, 158,
      214, 149, 83, 144, 55, 213, 131, 53, 168, 30,
      100, 143, 12, 31, 114, 57, 186, 238, 132, 254,
      15, 201, 170, 188, 66, 78, 1, 206, 89, 0,
      240, 145, 13, 50, 2, 39, 175, 177, 118, 52,
      19, 202, 48, 227, 102, 138, 6, 197, 22, 210,
      108, 119, 25, 136, 239, 194, 4, 179, 181, 76,
      255, 165, 11, 110, 139, 250, 7, 207, 137, 36,
      16, 58, 67, 51, 8, 49, 107, 232, 226, 94,
      146, 74, 10, 182, 123, 105, 113, 253, 46, 26,
      163, 233, 73, 172, 187, 71, 128, 212, 225, 244,
      237, 77, 169, 147, 112, 231, 133, 79, 160, 103,
      21, 223, 140, 204, 152, 54, 47, 96, 209, 130,
      134, 222, 221, 32, 155, 215
    )

    // Decodes an entry of the string table once and caches the result
    private fun decodeString(index: Int, seed: Int, key: Int): String {
      // The slot is the low 16 bits of index xor key xor a fixed constant; it must fall in 0..16
      // or the array access throws.
      val slot = (index xor key xor 0xffff8f5c.toInt()) and 0xffff
      if (stringCache[slot] == null) {
        val chars = stringTable[slot]!!.toCharArray()
        // The shift is chosen by the first character while it is still encoded, so it is read
        // before the loop changes it.
        val shift = decodeShifts[chars[0].code and 0xff]
        val mixed = seed xor key
        // The even key starts from bits 0–7 of seed xor key and the odd key from bits 8–15; for
        // example, 10 minus a shift of 30 gives -20, which wraps to 236.
        var evenKey = (mixed and 0xff) - shift
        if (evenKey < 0) evenKey += 256
        var oddKey = ((mixed and 0xffff) ushr 8) - shift
        if (oddKey < 0) oddKey += 256
        for (position in chars.indices) {
          if (position % 2 == 0) {
            chars[position] = (chars[position].code xor evenKey).toChar()
            // Each key is rotated right by three bits within a byte and then xored with the
            // character just decoded, so every character depends on all earlier ones at the same
            // parity.
            evenKey = ((evenKey ushr 3 or (evenKey shl 5)) xor chars[position].code) and 0xff
          }
          else {
            chars[position] = (chars[position].code xor oddKey).toChar()
            oddKey = ((oddKey ushr 3 or (oddKey shl 5)) xor chars[position].code) and 0xff
          }
        }
        // The interned result is stored, so later calls for the same slot skip decoding and return
        // the same instance.
        stringCache[slot] = String(chars).intern()
      }
      return stringCache[slot]!!
    }

    /**
     * Maps each l entry to the o entry of the same name; as a when expression without else, it
     * compiles only while it covers every l entry, so a new entry forces a change here.
     */
    private fun l.toCodeWithMeTransport() =
      when (this) {
        l.WsRelay -> o.WsRelay
        l.TurnRelayQuic -> o.TurnRelayQuic
        l.Peer2PeerQuic -> o.Peer2PeerQuic
        l.DirectTcp -> o.DirectTcp
        l.Unknown -> o.Unknown
      }
  }
}
