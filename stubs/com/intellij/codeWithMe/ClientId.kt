// Stand-in for the IDE platform's client id: names the client (the host's own, or a guest's) a call runs for.
package com.intellij.codeWithMe

data class ClientId(val value: String) {
  companion object {
    @JvmStatic
    val localId: ClientId = ClientId("Host")

    private val threadClientId = ThreadLocal<ClientId?>()

    @JvmStatic
    val currentOrNull: ClientId? get() = threadClientId.get()

    /** The client the calling code runs for: the host's own unless a guest's call set another. */
    @JvmStatic
    val current: ClientId get() = currentOrNull ?: localId
  }
}
