/*
 * Writes session lifecycle events to the IDE log through the private log helper;
 * CodeWithMeLifecycleLogger has one method per event, and each passes that event's fields. No
 * state is kept between calls, so the event methods can be called in any order.
 */
package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RdUserModel

// Usage statistics of the session's life: each event goes to the log with its data
object CodeWithMeLifecycleUsagesCollector {
  private val logger = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

  /**
   * Each value is turned into text with toString, so a null prints as "null". For example,
   * log("x", true, 3) writes "cwm.lifecycle x true 3". With no data, the line ends in a trailing
   * space.
   */
  private fun log(event: String, vararg data: Any?) = logger.info("cwm.lifecycle $event ${data.joinToString(" ")}")

  object CodeWithMeLifecycleLogger {
    fun onCircleLeftClickStart(user: RdUserModel) = log("circle.left.click.start", user.userId.clientIdValue)
    fun onCircleLeftClickStop(user: RdUserModel) = log("circle.left.click.stop", user.userId.clientIdValue)
    fun onCircleRightClick(user: RdUserModel) = log("circle.right.click", user.userId.clientIdValue)
    // ClientId fields are logged by their value, and user events by the user's client id value, so
    // the log holds plain ids rather than object text.
    fun onInitialConnectionSucceeded(isUnattended: Boolean, clientId: com.intellij.codeWithMe.ClientId) =
      log("initial.connection.succeeded", isUnattended, clientId.value)
    fun onInitialConnectionFailed(isUnattended: Boolean, clientId: com.intellij.codeWithMe.ClientId) =
      log("initial.connection.failed", isUnattended, clientId.value)
    fun onReconnectionFailed(sessionUuid: String, isClient: Boolean, reconnectionCounter: Int, pingDirect: Int, pingUiThread: Int) =
      log("reconnection.failed", sessionUuid, isClient, reconnectionCounter, pingDirect, pingUiThread)
    fun onReconnectionSucceeded(transportType: String, isClient: Boolean, transportName: String, pingDirect: Long, pingUiThread: Long, durationMs: Long) =
      log("reconnection.succeeded", transportType, isClient, transportName, pingDirect, pingUiThread, durationMs)
    // The transport kind is an enum, so it is logged by its constant name, such as DirectTcp.
    fun onCwmGuestConnected(sessionId: String, clientId: com.intellij.codeWithMe.ClientId, guestsCount: Int, permissions: String,
                            transportType: com.jetbrains.rd.platform.codeWithMe.B.L.l, isUnattended: Boolean) =
      log("guest.connected", sessionId, clientId.value, guestsCount, permissions, transportType, isUnattended)
    fun onCwmGuestDisconnected(sessionId: String, clientId: com.intellij.codeWithMe.ClientId, guestsCount: Int, durationMinutes: Int) =
      log("guest.disconnected", sessionId, clientId.value, guestsCount, durationMinutes)
  }
}
