package com.jetbrains.thinclient.connect

import com.intellij.openapi.util.Key
import com.jetbrains.rd.platform.codeWithMe.connection.SessionData

object ThinClientDataKeys {
  /** The session data of the client's connection, kept on the application. */
  @JvmField
  val sessionDataKey: Key<SessionData> = Key.create("thinclient.session.data")
}
