/*
 * Builds the toolbar's session popup as an undecorated window whose parts come from the subclass:
 * the company name, a middle pane and a bottom pane. A header with the user circles sits above
 * them. Construction subscribes to the user manager for the session flag and the user list, and
 * every subscription is tied to one lifetime. Callers then call show(), which ends that lifetime
 * at once if beforeShow() refuses, or builds the window. Closing the window also ends the
 * lifetime. Losing focus disposes the window, which closes it, so each popup instance is shown at
 * most once.
 */
package com.intellij.cwm.plugin.common.toolbar

import com.intellij.cwm.plugin.common.control.UserCirclesPanel
import com.intellij.cwm.plugin.common.users.UserManager
import com.intellij.cwm.plugin.options.CodeWithMeSystemSettings
import com.intellij.cwm.plugin.options.LobbyServerConfiguration
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.application.EDT
import com.intellij.openapi.components.service
import com.intellij.openapi.observable.properties.AtomicBooleanProperty
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.popup.ListSeparator
import com.intellij.ui.dsl.builder.Cell
import com.intellij.ui.dsl.builder.Row
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import kotlinx.coroutines.Dispatchers
import kotlinx.coroutines.flow.first
import kotlinx.coroutines.withContext
import java.awt.BorderLayout
import java.awt.Color
import java.awt.Component
import java.awt.Dimension
import java.awt.event.WindowAdapter
import java.awt.event.WindowEvent
import javax.swing.DefaultListCellRenderer
import javax.swing.DefaultListModel
import javax.swing.Icon
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JLabel
import javax.swing.JList
import javax.swing.JPanel
import javax.swing.JSeparator
import javax.swing.JWindow
import javax.swing.SwingUtilities

// The session popup of the toolbar (new UI): header with the users' circles, a middle and a bottom pane from the
// subclass, and the list of the session's users; closed when it loses focus
abstract class CWMNewStartSessionPopup(event: AnActionEvent) {
  /**
   * Throws if the event has no project, so the popup may only be built from an event that carries
   * one.
   */
  private val project: Project = event.project!!
  private val lifetimeDefinition = LifetimeDefinition()
  /**
   * Subclasses get the lifetime read-only; only show() and the window's close handler end it.
   */
  protected val lifetime: Lifetime get() = lifetimeDefinition
  protected val userManager: UserManager = UserManager.getInstance(project)
  /**
   * Starts from the manager's current session flag, then follows it through the subscription in
   * init.
   */
  protected val sessionEnabledProperty = AtomicBooleanProperty(userManager.sessionEnabled.value)
  private val userListModel = DefaultListModel<RdUserActionGroup>()
  protected val myUserList = JList(userListModel)
  private var window: JWindow? = null

  val isVisible: Boolean get() = window?.isVisible == true

  init {
    // Sets the property only when the value differs, so listeners on the property don't see
    // repeated equal values.
    userManager.sessionEnabled.advise(lifetime) { if (sessionEnabledProperty.get() != it) sessionEnabledProperty.set(it) }
    userManager.users.advise(lifetime) {
      // Each change of users rebuilds the whole list model from the manager's current users, one
      // action group per user.
      userListModel.clear()
      userManager.users.forEach { userListModel.addElement(RdUserActionGroup(userManager, it)) }
    }
    myUserList.cellRenderer = object : DefaultListCellRenderer() {
      override fun getListCellRendererComponent(list: JList<*>?, value: Any?, index: Int, selected: Boolean, focused: Boolean): Component {
        // The model holds only RdUserActionGroup items, so this cast holds for every row.
        val action = value as RdUserActionGroup
        val (state, icon) = getUserState(action)
        // The row text is the name, two spaces and the state. For a user being followed that reads
        // "Ann  followed", with a trailing space-pair when the state is empty. The label's icon
        // comes from the same getUserState call.
        return super.getListCellRendererComponent(list, "${CodeWithMeUsersGroup.getName(action.user)}  $state", index, selected, focused)
          .also { (it as JLabel).icon = icon }
      }
    }
  }

  /**
   * Returning false makes show() end the lifetime and build no window.
   */
  open fun beforeShow(): Boolean = true
  abstract fun createMiddlePane(): JComponent
  abstract fun getCompanyName(): String
  abstract fun createBottomPane(): JComponent

  // what the user does in the session: following the host, followed by it, or nothing
  open fun getUserState(action: RdUserActionGroup): Pair<String, Icon?> {
    // The lead is checked first, so a user who is both the lead and a follower shows "followed".
    val state = when (action.user) {
      userManager.lead.value -> "followed"
      in userManager.followers -> "following you"
      else -> ""
    }
    return state to null
  }

  fun show(owner: Component? = null) {
    // Ending the lifetime here also drops the subscriptions made in init, so this instance must
    // not be shown again.
    if (!beforeShow()) {
      lifetimeDefinition.terminate()
      return
    }
    val content = JPanel(BorderLayout()).apply {
      add(JPanel(BorderLayout()).apply {
        add(JLabel(getCompanyName()), BorderLayout.WEST)
        // The circles panel shares this popup's lifetime and stops refreshing when the popup
        // closes.
        add(UserCirclesPanel(project, userManager, lifetime), BorderLayout.EAST)
      }, BorderLayout.NORTH)
      add(createMiddlePane(), BorderLayout.CENTER)
      add(createBottomPane(), BorderLayout.SOUTH)
    }
    // With no owner the window has no parent window; otherwise it belongs to the owner's window.
    window = JWindow(owner?.let { SwingUtilities.getWindowAncestor(it) }).apply {
      contentPane = content
      addWindowListener(object : WindowAdapter() {
        // Closing ends the lifetime, which removes the user-list and session subscriptions and
        // those of the circles panel.
        override fun windowClosed(e: WindowEvent) = lifetimeDefinition.terminate()
      })
      addWindowFocusListener(object : WindowAdapter() {
        // Disposing on focus loss closes the window, which runs the close handler above.
        override fun windowLostFocus(e: WindowEvent) = dispose()
      })
      pack()
      setLocationRelativeTo(owner)
      isVisible = true
    }
  }

  /**
   * Does nothing before show(). Otherwise it resizes only the chosen dimensions to the preferred
   * size, so pack(true, false) fits the width and keeps the current height.
   */
  fun pack(width: Boolean, height: Boolean) {
    val window = window ?: return
    val preferred = window.preferredSize
    window.size = Dimension(if (width) preferred.width else window.width, if (height) preferred.height else window.height)
  }

  /**
   * Falls back to a plain line when text is not wanted or the separator has none.
   */
  fun createSeparator(separator: ListSeparator, withText: Boolean): JComponent =
    if (withText && separator.text != null) JLabel(separator.text) else JSeparator()

  protected fun Row.createRedButton(text: String, action: () -> Unit): Cell<JButton> =
    button(text) { action() }.applyToComponent { foreground = Color(0xDB5C5C) }

  // The start button can be used once the lobby settings are known and a lobby is set
  protected suspend fun awaitStartSession(startLabel: String, button: JButton) {
    // Suspends until the settings flow holds any configuration other than Loading, then takes that
    // first one.
    val configuration = service<CodeWithMeSystemSettings>().currentConfig.first { it !is LobbyServerConfiguration.Loading }
    withContext(Dispatchers.EDT) {
      // The button's label may have changed while waiting; then it now stands for something else
      // and is left as it is.
      if (button.text != startLabel) return@withContext
      // Any known configuration but Disabled enables the button; this covers Public and
      // Enterprise.
      button.isEnabled = configuration !is LobbyServerConfiguration.Disabled
      button.toolTipText = null
    }
  }

  /**
   * Only the width of the minimum size changes; its height is kept.
   */
  protected fun <T : JComponent> T.withMinimumWidth(width: Int): T = apply { minimumSize = Dimension(width, minimumSize.height) }
}
