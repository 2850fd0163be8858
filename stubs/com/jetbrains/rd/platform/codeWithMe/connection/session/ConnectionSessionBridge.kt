// Stand-in for the rd platform's bridge that tells the UI whether the client is reconnecting.
package com.jetbrains.rd.platform.codeWithMe.connection.session

import com.jetbrains.rd.util.reactive.Property

class ConnectionSessionBridge private constructor() {
  val reconnecting: Property<Boolean> = Property(false)

  fun setReconnecting(value: Boolean) {
    reconnecting.value = value
  }

  companion object {
    private val instance = ConnectionSessionBridge()

    @JvmStatic
    fun getInstance(): ConnectionSessionBridge = instance
  }
}
