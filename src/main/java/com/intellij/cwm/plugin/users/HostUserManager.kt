package com.intellij.cwm.plugin.users

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.isMe
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.codeWithMe.model.RdUserProperties
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.rd.util.reactive.setValue
import java.util.concurrent.ConcurrentHashMap

// The users of the host's project: the host itself, the guests while they are connected, and who follows whom
class HostUserManager(project: Project) : UserManager(project) {
  private val recentLeadProperty = Property<RdUserModel?>(null)
  private val userProperties = ConcurrentHashMap<RdUserId, RdUserProperties>()

  // the user whose place the host last jumped to
  val jumpTarget = Property<RdUserModel?>(null)

  init {
    recentLead = recentLeadProperty
    userConnected(serviceLifetime, RdUserModel(RdUserId(ClientId.localId.value), System.getProperty("user.name")))
  }

  // A guest (or the host itself) joined: the user stays for as long as the lifetime lasts
  fun userConnected(lifetime: Lifetime, user: RdUserModel) {
    userProperties[user.userId] = RdUserProperties(user)
    lifetime.onTermination {
      userProperties.remove(user.userId)
      followersList.remove(user)
      if (lead.value == user) stopFollowing()
    }
    registerUser(lifetime, user)
  }

  // The session is on for as long as the lifetime lasts
  fun sessionStarted(lifetime: Lifetime) {
    sessionEnabledProperty.setValue(lifetime, true)
  }

  override fun jumpTo(user: RdUserModel) {
    if (getUserById(user.userId) == null || user.isMe()) return
    logger.debug("jump to ${user.userId.clientIdValue}")
    jumpTarget.value = user
  }

  override fun startFollowing(user: RdUserModel) {
    if (getUserById(user.userId) == null || user.isMe()) return
    leadProperty.value = user
  }

  override fun stopFollowing() {
    val user = leadProperty.value ?: return
    recentLeadProperty.value = user
    leadProperty.value = null
  }

  // A guest asked to follow the host starts following it (their client has no way to decline here)
  override fun requestFollowing(user: RdUserModel, force: Boolean) {
    if (getUserById(user.userId) == null || user.isMe() || user in followersList) return
    followersList.add(user)
  }

  override fun requestStopFollowing(user: RdUserModel) {
    followersList.remove(user)
  }

  override fun getUserById(id: RdUserId): RdUserModel? = me.value?.takeIf { it.userId == id } ?: users.firstOrNull { it.userId == id }

  override fun getUserProperties(user: RdUserModel): RdUserProperties? = userProperties[user.userId]

  private companion object {
    private val logger = Logger.getInstance(HostUserManager::class.java)
  }
}
