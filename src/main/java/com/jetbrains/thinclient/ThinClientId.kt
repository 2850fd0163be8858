package com.jetbrains.thinclient

import com.intellij.codeWithMe.ClientId
import java.util.UUID

/** The thin client's own client id (one per run), and the id its application session is created under. */
object ThinClientId {
  private val instance = ClientId("ThinClient-" + UUID.randomUUID())
  private val fakeProtocolId = ClientId("ThinClientProtocol-" + UUID.randomUUID())

  @JvmStatic
  fun getInstance(): ClientId = instance

  @JvmStatic
  fun getFakeProtocolId(): ClientId = fakeProtocolId
}
