package com.jetbrains.thinclient.connect

import com.intellij.openapi.client.ClientAppSession
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.util.lifetime.Lifetime

/** Tells the application session's listeners of the protocol extensions made on the named protocol while the lifetime lasts. */
class ClientProtocolExtListenerManagerCtor(
  val lifetime: Lifetime,
  val appSession: ClientAppSession,
  val protocol: Protocol,
  val name: String,
)
