package com.jetbrains.rdclient.protocol

import com.intellij.openapi.extensions.ExtensionPointName
import com.jetbrains.rd.framework.Protocol
import com.jetbrains.rd.framework.Serializers

/** Sets a new client protocol up (its models) before the wire starts. */
interface FrontendProtocolInitializer {
  fun initialize(protocol: Protocol)

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<FrontendProtocolInitializer> = ExtensionPointName("com.jetbrains.rdclient.frontendProtocolInitializer")
  }
}

/** Registers serializers on a new client protocol. */
interface RdStartUpSerializerRegistrar {
  fun register(serializers: Serializers)

  companion object {
    @JvmField
    val EP_NAME: ExtensionPointName<RdStartUpSerializerRegistrar> = ExtensionPointName("com.jetbrains.rdclient.startUpSerializerRegistrar")
  }
}
