// Stand-in for the rd platform's protocol wire: the client's connection to the backend that a protocol sends through,
// with the client session's view of it (its transport, whether it is connected).
package com.jetbrains.rd.platform.codeWithMe.wire

import com.intellij.codeWithMe.ClientId
import com.jetbrains.rd.framework.IWire
import com.jetbrains.rd.platform.codeWithMe.wire.transport.impl.Transport
import com.jetbrains.rd.util.reactive.IScheduler
import com.jetbrains.rd.util.reactive.IPropertyView
import com.jetbrains.rd.util.reactive.Property

interface ProtocolWire : IWire {
  val scheduler: IScheduler
  val connected: IPropertyView<Boolean>
  val transport: Transport
  val name: String
  val sessionUuid: String
  val reconnectionCounter: Int

  /** Starts reading what the backend sends. */
  fun start()

  fun displayName(): String
  fun clientId(): ClientId

  /** Continues the session over a new transport (after a reconnection). */
  fun setTransport(transport: Transport)

  /** NotConnected until a transport carries the session again. */
  fun isConnected(): Property<Any>
  fun connectTileSuccessful()
}
