// Stand-in for the IDE platform's popup factory: an action group's popup is a Swing popup menu of its actions.
package com.intellij.openapi.ui.popup

import com.intellij.openapi.actionSystem.ActionGroup
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.ui.awt.RelativePoint
import javax.swing.JMenuItem
import javax.swing.JPopupMenu

class ListPopup(val title: String?, val menu: JPopupMenu) {
  fun show(point: RelativePoint) = menu.show(point.originalComponent, point.originalPoint.x, point.originalPoint.y)
}

class JBPopupFactory {
  fun createActionGroupPopup(title: String?, actionGroup: ActionGroup, dataContext: DataContext, selectionAid: Any?,
                             showDisabledActions: Boolean): ListPopup {
    val menu = JPopupMenu(title)
    for (action in actionGroup.getChildren(null)) {
      // The dataContext and selectionAid arguments go unused here, while the platform hands that
      // context to the actions.
      val event = AnActionEvent(null, action.templatePresentation.clone(), "popup")
      action.update(event)
      if (!event.presentation.isEnabled && !showDisabledActions) continue
      menu.add(JMenuItem(event.presentation.text).apply {
        isEnabled = event.presentation.isEnabled
        addActionListener { action.actionPerformed(event) }
      })
    }
    return ListPopup(title, menu)
  }

  companion object {
    private val instance = JBPopupFactory()

    @JvmStatic
    fun getInstance(): JBPopupFactory = instance
  }
}
