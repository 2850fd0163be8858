// Stand-in for the IDE platform's tree utilities: key actions, user objects of paths, finding and selecting paths.
package com.intellij.util.ui.tree

import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises
import javax.swing.JTree
import javax.swing.tree.TreePath

object TreeUtil {
  /** Swing's JTree already binds the arrow, home and end keys. */
  @JvmStatic
  fun installActions(tree: JTree) {}

  @JvmStatic
  fun <T> getLastUserObject(type: Class<T>, path: TreePath?): T? = path?.lastPathComponent?.let { if (type.isInstance(it)) type.cast(it) else null }

  /** Finds the path the visitor stops at and makes it visible (its parents expanded). */
  @JvmStatic
  fun promiseMakeVisible(tree: JTree, visitor: TreeVisitor): Promise<TreePath> {
    val model = tree.model as? AsyncTreeModel ?: return Promises.cancelledPromise()
    return model.accept(visitor, true).onSuccess { path -> path?.parentPath?.let(tree::expandPath) }
  }

  @JvmStatic
  fun selectPath(tree: JTree, path: TreePath) {
    tree.selectionPath = path
    tree.scrollPathToVisible(path)
  }
}
