// Stand-in for the IDE platform's client project session: one client's (the host's own or a guest's) view of a project.
package com.intellij.openapi.client

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.project.Project

open class ClientProjectSession(val project: Project, val clientId: ClientId) {
  val isLocal: Boolean get() = clientId == ClientId.localId
}

enum class ClientKind {
  LOCAL, GUEST, ALL;

  fun matches(session: ClientProjectSession): Boolean = when (this) {
    LOCAL -> session.isLocal
    GUEST -> !session.isLocal
    ALL -> true
  }
}
