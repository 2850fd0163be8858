// Stand-in for the rd framework's protocol: hands each model sent by the client to the other side's handler.
package com.jetbrains.rd.framework

import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler

class Protocol(private val otherSide: (Any) -> Unit) {
  var name: String = "protocol"
    private set
  var serializers: Serializers = Serializers(Unit)
    private set
  var lifetime: Lifetime = Lifetime.Eternal
    private set
  var wire: IWire? = null
    private set

  /** A protocol over a wire to the other side: each model sent goes through the wire. */
  constructor(name: String, serializers: Serializers, identity: Identities, scheduler: IScheduler, wire: IWire, lifetime: Lifetime) : this(wire::send) {
    this.name = name
    this.serializers = serializers
    this.lifetime = lifetime
    this.wire = wire
  }

  fun send(model: Any) {
    otherSide(model)
  }
}
