// Stand-in for the IDE platform's action groups and data context: a group lists its child actions for menus and popups.
package com.intellij.openapi.actionSystem

abstract class ActionGroup(text: String? = null) : AnAction(text) {
  abstract fun getChildren(e: AnActionEvent?): Array<AnAction>

  override fun actionPerformed(e: AnActionEvent) {}
}

open class DefaultActionGroup(actions: List<AnAction> = emptyList()) : ActionGroup() {
  private val actions = actions.toMutableList()

  fun add(action: AnAction) {
    actions.add(action)
  }

  override fun getChildren(e: AnActionEvent?): Array<AnAction> = actions.toTypedArray()
}

/** What a popup's actions see of the place they run in. */
fun interface DataContext {
  fun getData(dataId: String): Any?
}
