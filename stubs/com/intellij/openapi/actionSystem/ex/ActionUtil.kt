// Stand-in for the IDE platform's action utilities: the last update before running an action, and running it.
package com.intellij.openapi.actionSystem.ex

import com.intellij.openapi.actionSystem.AnAction
import com.intellij.openapi.actionSystem.AnActionEvent
import javax.swing.JComponent

object ActionUtil {
  /** Updates the action for the event; true when it is enabled (there is no dumb mode here). */
  @JvmStatic
  fun lastUpdateAndCheckDumb(action: AnAction, event: AnActionEvent, visibilityMatters: Boolean): Boolean {
    action.update(event)
    return event.presentation.isEnabled && (!visibilityMatters || event.presentation.isVisible)
  }

  @JvmStatic
  fun performDumbAwareWithCallbacks(action: AnAction, event: AnActionEvent, performRunnable: Runnable) {
    performRunnable.run()
  }
}

/** An action shown by its own component on a toolbar. */
interface CustomComponentAction {
  fun createCustomComponent(presentation: com.intellij.openapi.actionSystem.Presentation, place: String): JComponent
}
