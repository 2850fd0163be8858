package com.jetbrains.thinclient.connect.result

/** What launching a connection flow came to; proceed() sets it going. */
sealed class ConnectionResult {
  abstract suspend fun proceed()
}

/** The flow was started and runs on [start]. */
class ConnectionStarted(private val start: suspend () -> Unit) : ConnectionResult() {
  override suspend fun proceed() = start()
}

/** A flow for the same link runs already: the launch joins it. */
object ConnectionJoined : ConnectionResult() {
  override suspend fun proceed() {}
}

/** The flow could not be launched here. */
class ConnectionFailure(val reason: String) : ConnectionResult() {
  override suspend fun proceed() {}
}
