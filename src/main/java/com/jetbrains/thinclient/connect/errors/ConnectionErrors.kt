package com.jetbrains.thinclient.connect.errors

/** A connection attempt failed in a way another attempt may mend. */
open class ConnectFailureException(message: String) : Exception(message)

class ConnectionFailedException(message: String) : ConnectFailureException(message)

class ConnectionRejectedException(val reason: String) : Exception(reason)

/** The backend refused a session on reconnection. */
class ThinClientException(message: String) : Exception(message)

/** A failure whose message is meant for the user. */
class PresentableException(val presentableMessage: String) : Exception(presentableMessage)

class TimeoutException : Exception("the backend did not answer in time")

class RetryExhaustedException(val presentableName: String, val attempts: Int) :
  Exception("could not connect to $presentableName in $attempts attempts")

/** Hands the connection over to another way of connecting; passed through the retry loop as it is. */
open class FallbackHandler(message: String) : Exception(message)
