// Stand-in for the IDE platform's action: what a menu item or toolbar button runs; the host example's action command runs it.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project
import javax.swing.Icon

open class Presentation(var text: String? = null) {
  var description: String? = null
  var icon: Icon? = null
  var isEnabled: Boolean = true
  var isVisible: Boolean = true
  var isEnabledAndVisible: Boolean
    get() = isEnabled && isVisible
    set(value) {
      isEnabled = value
      isVisible = value
    }

  fun clone(): Presentation = Presentation(text).also {
    it.description = description
    it.icon = icon
    it.isEnabled = isEnabled
    it.isVisible = isVisible
  }
}

open class AnActionEvent(val project: Project?, val presentation: Presentation, val place: String = "",
                         val dataContext: DataContext = DataContext { null }) {
  fun <T> getData(key: DataKey<T>): T? = key.getData(dataContext)
}

abstract class AnAction(text: String? = null) {
  val templatePresentation: Presentation = Presentation(text)

  open fun update(e: AnActionEvent) {}
  abstract fun actionPerformed(e: AnActionEvent)

  open fun getActionUpdateThread(): ActionUpdateThread = ActionUpdateThread.BGT

  /**
   * Runs the action when one of the shortcuts is pressed in the component: update, then actionPerformed when enabled,
   * with the data the component's [UiDataProvider] (or its nearest ancestor's) gives.
   */
  fun registerCustomShortcutSet(shortcutSet: ShortcutSet, component: javax.swing.JComponent) {
    val key = "action-" + System.identityHashCode(this)
    for (keyStroke in shortcutSet.keyStrokes) component.getInputMap(javax.swing.JComponent.WHEN_FOCUSED).put(keyStroke, key)
    component.actionMap.put(key, object : javax.swing.AbstractAction() {
      override fun actionPerformed(event: java.awt.event.ActionEvent) {
        val e = AnActionEvent(null, templatePresentation.clone(), "keyboard shortcut", UiDataProvider.dataContext(component))
        update(e)
        if (e.presentation.isEnabled) actionPerformed(e)
      }
    })
  }
}

enum class ActionUpdateThread { EDT, BGT }

/** The registry of actions by id, filled by the host example from the descriptor's <actions>. */
class ActionManager {
  private val actions = LinkedHashMap<String, Lazy<AnAction>>()

  fun registerAction(id: String, action: AnAction) {
    actions[id] = lazyOf(action)
  }

  /** Registers an action that is created on first look-up, as the descriptor's actions are. */
  fun registerAction(id: String, create: () -> AnAction) {
    actions[id] = lazy(create)
  }

  fun getAction(id: String): AnAction? = actions[id]?.value

  companion object {
    @JvmStatic
    fun getInstance(): ActionManager = com.intellij.openapi.application.ApplicationManager.getApplication().actionManager
  }
}
