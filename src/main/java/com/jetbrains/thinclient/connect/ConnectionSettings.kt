package com.jetbrains.thinclient.connect

import java.net.URI

/** How many connection attempts the client makes before it gives up; none or fewer means no limit. */
class RetryPolicy(private val maxAttempts: Int) {
  fun maxAttempts(): Int = maxAttempts
  fun isUnlimited(): Boolean = maxAttempts <= 0
}

/** What the client connects with: the join link, the user's name and the retry policy. */
data class ConnectionSettings(val uri: URI, val username: String, private val retryPolicy: RetryPolicy) {
  fun retryPolicy(): RetryPolicy = retryPolicy
  fun presentableName(): String = if (uri.port >= 0) "${uri.host}:${uri.port}" else uri.host ?: uri.toString()
}
