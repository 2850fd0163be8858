package com.intellij.cwm.plugin.options

import kotlinx.coroutines.flow.MutableStateFlow
import kotlinx.coroutines.flow.StateFlow
import java.net.URL

class CodeWithMeSystemSettings {
  private val configuration = MutableStateFlow<LobbyServerConfiguration>(
    LobbyServerConfiguration.Public(LobbyUrl(DEFAULT_LOBBY_URL, true)))

  val currentConfig: StateFlow<LobbyServerConfiguration> = configuration
  val isCodeWithMeEnabled = MutableStateFlow(true)

  fun setLobbyUrlToPropertiesComponent(url: URL) {
    configuration.value = LobbyServerConfiguration.Public(LobbyUrl(url.toString(), true))
  }

  companion object {
    // the public lobby is not reachable from here: the default lobby is one on this machine
    const val DEFAULT_LOBBY_URL = "http://localhost/lobby"
  }
}
