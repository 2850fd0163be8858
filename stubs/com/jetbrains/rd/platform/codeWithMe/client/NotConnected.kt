// Stand-in for the rd platform's client connection status: the session has no working transport.
package com.jetbrains.rd.platform.codeWithMe.client

object NotConnected {
  override fun toString(): String = "NotConnected"
}
