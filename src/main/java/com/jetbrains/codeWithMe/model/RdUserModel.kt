package com.jetbrains.codeWithMe.model

// A user of the session (the host or a guest) as the protocol hands it on
data class RdUserId(val clientIdValue: String)

class RdUserModel(val userId: RdUserId, val name: String) {
  override fun toString(): String = "$name (${userId.clientIdValue})"
}

// What the host keeps per user besides the model
class RdUserProperties(val user: RdUserModel)
