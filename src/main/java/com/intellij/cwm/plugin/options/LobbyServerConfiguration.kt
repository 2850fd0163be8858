package com.intellij.cwm.plugin.options

// Where sessions are registered: not known yet, no lobby, the public lobby, or a company's own lobby
sealed class LobbyServerConfiguration {
  object Loading : LobbyServerConfiguration()
  object Disabled : LobbyServerConfiguration()
  class Public(val url: LobbyUrl) : LobbyServerConfiguration()
  class Enterprise(val url: LobbyUrl) : LobbyServerConfiguration()
}

class LobbyUrl(val serverURL: String, private val editable: Boolean) {
  fun isEditable(): Boolean = editable
}
