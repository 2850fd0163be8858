// Stand-in for the rd platform's switch for connection usage statistics: the host example sends none.
package com.jetbrains.rd.platform.codeWithMe.connection

class ConnectionStatisticsSettings private constructor() {
  fun isEnabled(): Boolean = false

  companion object {
    private val instance = ConnectionStatisticsSettings()

    @JvmStatic
    fun getInstance(): ConnectionStatisticsSettings = instance
  }
}
