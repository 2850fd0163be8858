package com.intellij.cwm.plugin.following

import com.intellij.codeWithMe.ClientId
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.codeWithMe.model.RdUserId
import com.jetbrains.codeWithMe.model.RdUserModel

// Who is who in following: the user of a client, from the project's user manager
class FollowMeManager(val project: Project) {
  fun getUser(clientId: ClientId): RdUserModel =
    UserManager.getInstance(project).getUserById(RdUserId(clientId.value)) ?: error("no user for $clientId")

  companion object {
    fun getInstance(project: Project): FollowMeManager = project.service()
  }
}
