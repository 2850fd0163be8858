// Stand-in for the rd framework's protocol: hands each model sent by the client to the other side's handler.
package com.jetbrains.rd.framework

class Protocol(private val otherSide: (Any) -> Unit) {
  fun send(model: Any) {
    otherSide(model)
  }
}
