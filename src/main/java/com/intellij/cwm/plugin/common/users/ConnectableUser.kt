package com.intellij.cwm.plugin.common.users

import com.intellij.codeWithMe.ClientId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.reactive.Property

// A user of the session and whether they are connected right now
class ConnectableUser(val user: RdUserModel, val connected: Property<Boolean>)

fun RdUserModel.getClientId(): ClientId = ClientId(userId.clientIdValue)

// The host is the client the IDE runs for on its own machine
fun RdUserModel.isHost(): Boolean = userId.clientIdValue == ClientId.localId.value

fun RdUserModel.isMe(): Boolean = userId.clientIdValue == ClientId.current.value

@JvmName("isUserMe")
fun isMe(user: RdUserModel): Boolean = user.isMe()

fun isOwner(user: RdUserModel): Boolean = user.isHost()

// The host among the other users (null on the host itself, where the host is `me`)
val UserManager.host: RdUserModel? get() = users.firstOrNull { it.isHost() }
