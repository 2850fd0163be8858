/*
 * Turns the connection settings into a connection to the backend's endpoints, as a suspend
 * function of a coroutine scope. It resolves every address of the link's host at the link's port.
 * When the link carries no port, it reuses the endpoints of the previous connection instead. The
 * progress window, when one is given, shows which backend is being resolved.
 */
package com.jetbrains.thinclient.connect

import com.jetbrains.rd.platform.codeWithMe.connection.ConnectionInfo
import com.jetbrains.rd.platform.codeWithMe.connection.JoinLink
import com.jetbrains.rd.platform.codeWithMe.connection.SessionData
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.thinclient.comms.ConnectionProgressWindow
import com.jetbrains.thinclient.connect.errors.ConnectFailureException
import kotlinx.coroutines.CoroutineScope
import java.net.InetAddress
import java.net.InetSocketAddress
import java.util.concurrent.CancellationException

/** Resolves the join link to the backend's endpoints (the previous connection's, where the link names no port). */
internal class ConnectWorker(
  private val settings: ConnectionSettings,
  private val transportLifetime: Lifetime,
  private val progressWindow: ConnectionProgressWindow?,
  private val previous: ConnectionInfo?,
) : suspend (CoroutineScope) -> ConnectionInfo {
  override suspend fun invoke(scope: CoroutineScope): ConnectionInfo {
    // A transport lifetime that has already ended stops the attempt with a cancellation rather
    // than a connect failure.
    if (!transportLifetime.isAlive) throw CancellationException("the connection ended")
    val uri = settings.uri
    progressWindow?.setStatus("Resolving ${settings.presentableName()}")
    val host = uri.host ?: throw ConnectFailureException("the link names no backend: $uri")
    // URI.port is -1 when the link has no port, so that case takes the previous connection's
    // endpoints or fails when there is none; a host with two addresses and port 5990 gives two
    // endpoints, both on 5990.
    val endpoints = if (uri.port >= 0) InetAddress.getAllByName(host).map { InetSocketAddress(it, uri.port) }
                    else previous?.endpoints() ?: throw ConnectFailureException("the link names no port: $uri")
    return ConnectionInfo(SessionData(JoinLink(uri.toString()), endpoints, unattendedMode = false))
  }
}
