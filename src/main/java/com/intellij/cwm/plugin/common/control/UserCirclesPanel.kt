package com.intellij.cwm.plugin.common.control

import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.common.users.isMe
import com.intellij.openapi.project.Project
import com.intellij.ui.awt.RelativePoint
import com.jetbrains.codeWithMe.model.RdUserModel
import com.jetbrains.rd.util.lifetime.Lifetime
import java.awt.FlowLayout
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingUtilities

// The users' avatar circles (initials here): a click follows a user or stops, a right click opens the user's menu,
// a click on one's own circle offers to make everyone follow; more users than circles show as a count
class UserCirclesPanel(private val project: Project, private val userManager: UserManager, lifetime: Lifetime) : JPanel(FlowLayout(FlowLayout.RIGHT, 2, 0)) {
  private var visibleUsers: List<RdUserModel> = emptyList()

  init {
    isOpaque = false
    userManager.users.advise(lifetime) { SwingUtilities.invokeLater(::refresh) }
    userManager.lead.advise(lifetime) { SwingUtilities.invokeLater(::refresh) }
  }

  private fun refresh() {
    removeAll()
    visibleUsers = getUsersForCirclePanel(visibleUsers, userManager)
    for (user in visibleUsers) add(circle(user))
    val moreUsers = getUserCountForUserPane(userManager) - visibleUsers.size
    if (moreUsers > 0) add(JLabel(createMoreUsersIconText(moreUsers)))
    revalidate()
    repaint()
  }

  private fun circle(user: RdUserModel) = JLabel(user.name.take(1).uppercase()).apply {
    toolTipText = getCircleTooltipText(userManager.lead.value, user)
    addMouseListener(object : MouseAdapter() {
      override fun mouseClicked(e: MouseEvent) {
        val point = RelativePoint(e.component, e.point)
        when {
          SwingUtilities.isRightMouseButton(e) -> circleShowUserGroupPopup(project, user, point)
          user.isMe() -> showMakeEveryoneFollowYouPopup(project, point)
          else -> toggleCircleFollowState(project, user)
        }
      }
    })
  }
}
