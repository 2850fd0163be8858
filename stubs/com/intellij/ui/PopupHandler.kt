// Stand-in for the IDE platform's popup handler: a right click shows the group's actions as a popup menu.
package com.intellij.ui

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.UiDataProvider
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.JComponent
import javax.swing.JMenuItem
import javax.swing.JPopupMenu

object PopupHandler {
  /** Installs the popup menu of the action group registered under the id (none where no such group is registered). */
  @JvmStatic
  fun installPopupMenu(component: JComponent, groupId: String, place: String) {
    installPopupMenu(component, com.intellij.openapi.actionSystem.ActionManager.getInstance().getAction(groupId) as? ActionGroup ?: return, place)
  }

  @JvmStatic
  fun installPopupMenu(component: JComponent, group: ActionGroup, place: String) {
    component.addMouseListener(object : MouseAdapter() {
      override fun mousePressed(e: MouseEvent) = show(e)
      override fun mouseReleased(e: MouseEvent) = show(e)

      private fun show(e: MouseEvent) {
        if (!e.isPopupTrigger) return
        val menu = JPopupMenu()
        for (action in group.getChildren(null)) {
          val event = AnActionEvent(null, action.templatePresentation.clone(), place).also { it.dataContext = UiDataProvider.dataContext(component) }
          action.update(event)
          if (!event.presentation.isVisible) continue
          menu.add(JMenuItem(event.presentation.text).apply {
            isEnabled = event.presentation.isEnabled
            addActionListener { action.actionPerformed(event) }
          })
        }
        menu.show(component, e.x, e.y)
      }
    })
  }
}
