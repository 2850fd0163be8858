// Stand-in for the rd framework's wire: what a protocol sends its models through to the other side.
package com.jetbrains.rd.framework

interface IWire {
  fun send(model: Any)

  /** One round trip to the other side, in milliseconds. */
  fun ping(): Long
}
