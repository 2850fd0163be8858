// Stand-in for the IDE platform's action: what a menu item or toolbar button runs; the host example's action command runs it.
package com.intellij.openapi.actionSystem

import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Key
import java.awt.event.InputEvent
import java.beans.PropertyChangeListener
import java.beans.PropertyChangeSupport
import java.util.concurrent.ConcurrentHashMap
import javax.swing.Icon

open class Presentation(text: String? = null) {
  private val changes = PropertyChangeSupport(this)
  private val clientProperties = ConcurrentHashMap<Key<*>, Any>()
  var text: String? = text
    set(value) {
      val old = field
      field = value
      changes.firePropertyChange(PROP_TEXT, old, value)
    }
  var description: String? = null
    set(value) {
      val old = field
      field = value
      changes.firePropertyChange(PROP_DESCRIPTION, old, value)
    }
  var icon: Icon? = null
    set(value) {
      val old = field
      field = value
      changes.firePropertyChange(PROP_ICON, old, value)
    }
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
    it.clientProperties.putAll(clientProperties)
  }

  fun addPropertyChangeListener(listener: PropertyChangeListener) = changes.addPropertyChangeListener(listener)

  @Suppress("UNCHECKED_CAST")
  fun <T> getClientProperty(key: Key<T>): T? = clientProperties[key] as T?

  /** Sets a client property; listeners hear it under the key's name. */
  fun <T> putClientProperty(key: Key<T>, value: T?) {
    val old = if (value == null) clientProperties.remove(key) else clientProperties.put(key, value)
    changes.firePropertyChange(key.toString(), old, value)
  }

  companion object {
    const val PROP_TEXT: String = "text"
    const val PROP_DESCRIPTION: String = "description"
    const val PROP_ICON: String = "icon"
  }
}

open class AnActionEvent(val project: Project?, val presentation: Presentation, val place: String = "") {
  var dataContext: DataContext = DataContext { if (it == "project") project else null }
  var inputEvent: InputEvent? = null

  fun <T> getData(key: DataKey<T>): T? = key.getData(dataContext)

  companion object {
    /** An event from a component: the project is the data context's. */
    @JvmStatic
    fun createEvent(dataContext: DataContext, presentation: Presentation?, place: String, uiKind: ActionUiKind, event: InputEvent?): AnActionEvent =
      AnActionEvent(dataContext.getData("project") as? Project, presentation ?: Presentation(), place).also {
        it.dataContext = dataContext
        it.inputEvent = event
      }
  }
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
        val e = AnActionEvent(null, templatePresentation.clone(), "keyboard shortcut").also { it.dataContext = UiDataProvider.dataContext(component) }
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
