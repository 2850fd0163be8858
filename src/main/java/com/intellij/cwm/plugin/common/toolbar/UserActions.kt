/*
 * Builds the menu actions offered for one session user. A per-user action group asks the user
 * manager for its children each time the menu is built. The factory functions wrap user-manager
 * calls in plain actions through userAction. Each action re-checks its enabled condition on every
 * update. The naming helpers give the labels used by the group and by the popup's user list.
 */
package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.isHost
import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import com.jetbrains.codeWithMe.model.RdUserModel

// The actions offered for one user: in the circle's right-click menu and in the session popup's user list
class RdUserActionGroup(val userManager: UserManager, val user: RdUserModel) : ActionGroup(CodeWithMeUsersGroup.getName(user)) {
  /**
   * The children are made anew on each request, so the menu reflects the manager's state when it
   * opens.
   */
  override fun getChildren(e: AnActionEvent?): Array<AnAction> = userManager.createUserActions(user).toTypedArray()
}

fun UserManager.createActionGroup(user: RdUserModel): ActionGroup = RdUserActionGroup(this, user)

fun createJumpToAction(userManager: UserManager, user: RdUserModel): AnAction = userAction("Jump to ${user.name}") {
  userManager.jumpTo(user)
}

/**
 * Enabled only while the user is not the one currently followed.
 */
fun createFollowAction(userManager: UserManager, user: RdUserModel): AnAction =
  userAction("Follow ${user.name}", { userManager.lead.value != user }) { userManager.startFollowing(user) }

fun createStopFollowingAction(userManager: UserManager, user: RdUserModel): AnAction =
  userAction("Stop Following", { userManager.lead.value == user }) { userManager.stopFollowingOrSync() }

/**
 * Enabled until full sync with the user is on. It first starts following the user, then requests
 * following with force set to true.
 */
fun createFullSyncAction(userManager: UserManager, user: RdUserModel): AnAction =
  userAction("Full Sync with ${user.name}", { !userManager.isFullSyncWith(user) }) {
    userManager.startFollowing(user)
    userManager.requestFollowing(user, true)
  }

/**
 * The enabled check runs on every update, and without one the action is always enabled.
 */
private fun userAction(text: String, enabled: () -> Boolean = { true }, perform: () -> Unit): AnAction = object : AnAction(text) {
  override fun update(e: AnActionEvent) {
    e.presentation.isEnabled = enabled()
  }

  override fun actionPerformed(e: AnActionEvent) = perform()
}

object CodeWithMeUsersGroup {
  fun getName(user: RdUserModel): String = user.name

  /**
   * For the host, "typing" becomes "host, typing"; for other users the text is unchanged.
   */
  fun getAdditionText(user: RdUserModel, text: String): String = if (user.isHost()) "host, $text" else text

  /**
   * For "Ann" with info "idle", HTML gives the name followed by the info in gray, and plain text
   * gives "Ann (idle)".
   */
  fun getNameWithInfo(user: RdUserModel, info: String, html: Boolean): String =
    if (html) "<html>${user.name} <font color='gray'>$info</font></html>" else "${user.name} ($info)"
}
