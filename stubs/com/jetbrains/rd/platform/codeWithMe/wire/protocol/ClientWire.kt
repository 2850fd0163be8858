// Stand-in for the rd platform's client wire: opens the client's session on the backend over a started transport
// (the backend answers with its flags and certificate, or rejects), then carries the protocol's models and pings.
// Its state has no value until the backend answered.
package com.jetbrains.rd.platform.codeWithMe.wire.protocol

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.platform.codeWithMe.client.NotConnected
import com.jetbrains.rd.platform.codeWithMe.connection.JoinLink
import com.jetbrains.rd.platform.codeWithMe.wire.ProtocolWire
import com.jetbrains.rd.platform.codeWithMe.wire.WireConnected
import com.jetbrains.rd.platform.codeWithMe.wire.WireFailed
import com.jetbrains.rd.platform.codeWithMe.wire.WireRejected
import com.jetbrains.rd.platform.codeWithMe.wire.WireState
import com.jetbrains.rd.platform.codeWithMe.wire.WireTerminated
import com.jetbrains.rd.platform.codeWithMe.wire.transport.impl.Transport
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.OptProperty
import com.jetbrains.rd.util.reactive.Property
import java.io.ByteArrayInputStream
import java.io.IOException
import java.security.cert.CertificateFactory
import java.security.cert.X509Certificate
import java.util.Base64
import java.util.UUID
import java.util.concurrent.CopyOnWriteArrayList
import kotlin.concurrent.thread

/** Answers the backend's password challenge of an unattended host; null when the user gives none. */
fun interface WireAuthHandler {
  fun password(challenge: String): String?
}

class ClientWire(
  private val lifetime: Lifetime,
  override val scheduler: IScheduler,
  private val connectionId: String,
  private val clientId: ClientId,
  transport: Transport,
  private val isServer: Boolean,
  private val pinCallback: (String, String, X509Certificate?) -> Boolean,
  private val authHandler: WireAuthHandler,
  private val link: JoinLink?,
) : ProtocolWire {
  val state: OptProperty<WireState> = OptProperty()
  override val connected: Property<Boolean> = Property(false)
  private val connection: Property<Any> = Property(NotConnected)
  private val pending = CopyOnWriteArrayList<Any>()
  @Volatile private var started = false
  @Volatile override var transport: Transport = transport
    private set
  override val sessionUuid: String = UUID.randomUUID().toString()
  override var reconnectionCounter: Int = 0
    private set
  var peerFlags: Int = 0
    private set
  var peerCertificate: X509Certificate? = null
    private set

  init {
    lifetime.onTermination { state.set(WireTerminated); connected.value = false }
    thread(name = "wire $connectionId", isDaemon = true) { state.set(openSession(transport)) }
  }

  private fun openSession(transport: Transport): WireState = try {
    var answer = transport.request("WIRE $connectionId ${clientId.value} ${link?.url ?: "-"}")
    while (answer != null && answer.startsWith("AUTH ")) {
      answer = transport.request("PASSWORD ${authHandler.password(answer.removePrefix("AUTH ")) ?: "-"}")
    }
    val words = answer?.split(' ').orEmpty()
    when {
      answer == null -> WireTerminated
      words[0] == "REJECTED" -> WireRejected(answer.removePrefix("REJECTED").trim())
      words[0] != "CONNECTED" -> WireFailed(IOException("unexpected answer: $answer"))
      else -> {
        peerFlags = words[1].toInt()
        peerCertificate = words.getOrNull(2)?.takeIf { it != "-" }?.let {
          CertificateFactory.getInstance("X.509").generateCertificate(ByteArrayInputStream(Base64.getDecoder().decode(it))) as X509Certificate
        }
        if (!pinCallback(transport.name, connectionId, peerCertificate)) WireRejected("the backend's certificate is not trusted")
        else {
          connected.value = true
          connection.value = WireConnected(transport.name)
          WireConnected(transport.name)
        }
      }
    }
  }
  catch (e: IOException) {
    if (lifetime.isAlive) WireFailed(e) else WireTerminated
  }

  override val name: String get() = "$connectionId:${clientId.value}"

  override fun start() {
    started = true
    pending.forEach(::send)
    pending.clear()
  }

  override fun send(model: Any) {
    if (!started) return run { pending.add(model) }
    // Sends only the model's toString text as one request and ignores the answer, while the rd
    // framework writes models through their registered serializers in binary form.
    request("MODEL $model")
  }

  override fun ping(): Long {
    val start = System.nanoTime()
    request("PING")
    return (System.nanoTime() - start) / 1_000_000
  }

  /** A request over the current transport; a closed connection leaves the wire disconnected until a new transport is set. */
  private fun request(line: String): String = try {
    transport.request(line) ?: throw IOException("the backend closed the connection")
  }
  catch (e: IOException) {
    connected.value = false
    connection.value = NotConnected
    throw e
  }

  override fun displayName(): String = link?.url ?: name
  override fun clientId(): ClientId = clientId

  override fun setTransport(transport: Transport) {
    this.transport = transport
    reconnectionCounter++
    connection.value = WireConnected(transport.name)
    connected.value = true
  }

  override fun isConnected(): Property<Any> = connection

  override fun connectTileSuccessful() {
    state.set(WireConnected(transport.name))
  }
}

/** A wire that belongs to a connection for as long as the lifetime lasts. */
class LifetimedWire(val wire: ProtocolWire, val lifetime: Lifetime)
