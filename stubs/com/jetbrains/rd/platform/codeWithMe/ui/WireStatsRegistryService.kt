// Stand-in for the rd platform's registry of wires whose traffic statistics the UI can show.
package com.jetbrains.rd.platform.codeWithMe.ui

import com.jetbrains.rd.platform.codeWithMe.wire.ProtocolWire
import com.jetbrains.rd.util.lifetime.Lifetime
import java.util.concurrent.CopyOnWriteArrayList

class WireStatsRegistryService private constructor() {
  val wires: MutableList<ProtocolWire> = CopyOnWriteArrayList()

  fun registerWire(lifetime: Lifetime, wire: ProtocolWire) {
    wires.add(wire)
    lifetime.onTermination { wires.remove(wire) }
  }

  companion object {
    private val instance = WireStatsRegistryService()

    @JvmStatic
    fun getInstance(): WireStatsRegistryService = instance
  }
}
