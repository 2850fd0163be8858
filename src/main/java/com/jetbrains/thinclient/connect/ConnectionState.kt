package com.jetbrains.thinclient.connect

/** Whether a connection attempt goes on, is being restarted, or has ended. */
enum class ConnectionState { NOT_TERMINATED, RESTARTING, TERMINATED }
