// Stand-in for the rd platform's wire states: what became of a wire's connection to the backend.
package com.jetbrains.rd.platform.codeWithMe.wire

sealed class WireState

object WireInitializing : WireState()

class WireConnected(val transportName: String) : WireState() {
  override fun toString(): String = "WireConnected($transportName)"
}

class WireRejected(val reason: String) : WireState() {
  override fun toString(): String = "WireRejected($reason)"
}

class WireFailed(val error: Throwable) : WireState() {
  override fun toString(): String = "WireFailed($error)"
}

object WireTerminated : WireState()
