// Stand-in for the IDE platform's tree node of the project view: a value with a name, which may be navigated to.
package com.intellij.ide.util.treeView

abstract class AbstractTreeNode<T : Any>(val value: T) {
  abstract val name: String?
  open fun canNavigate(): Boolean = false
  open fun navigate(requestFocus: Boolean) {}
  override fun toString(): String = name ?: ""
}
