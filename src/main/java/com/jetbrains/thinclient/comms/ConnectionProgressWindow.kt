package com.jetbrains.thinclient.comms

import com.jetbrains.rd.util.reactive.Property

/** What the connection shows the user while it connects: the target's name and the current step. */
class ConnectionProgressWindow(val title: String) {
  val status: Property<String> = Property("")

  fun setStatus(text: String) {
    status.value = text
  }
}
