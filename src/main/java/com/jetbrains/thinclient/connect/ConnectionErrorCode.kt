package com.jetbrains.thinclient.connect

/** Why the client ended, as its exit code tells. */
enum class ConnectionErrorCode(private val exitCode: Int) {
  CONNECTION_FAILED(2),
  TWO_CLIENTS_DIFFERENT_NEW_UI(3),
  LAUNCHED_IN_OTHER_PROCESS(4);

  fun exitCode(): Int = exitCode
}
