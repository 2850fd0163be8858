// Stand-in for the IDE platform's async tree model: shows another tree model (loaded off the event thread in the
// platform; here directly) and walks it with a visitor.
package com.intellij.ui.tree

import com.intellij.openapi.Disposable
import org.jetbrains.concurrency.AsyncPromise
import org.jetbrains.concurrency.Promise
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

class AsyncTreeModel(private val model: TreeModel, private val showLoadingNode: Boolean, parent: Disposable) : TreeModel by model {
  /** Visits the paths depth first; the promise gets the path the visitor stopped at (INTERRUPT), or null. */
  fun accept(visitor: TreeVisitor, allowLoading: Boolean): Promise<TreePath> {
    val promise = AsyncPromise<TreePath>()
    promise.setResult(model.root?.let { visit(TreePath(it), visitor) })
    return promise
  }

  private fun visit(path: TreePath, visitor: TreeVisitor): TreePath? {
    when (visitor.visit(path)) {
      TreeVisitor.Action.INTERRUPT -> return path
      TreeVisitor.Action.SKIP_CHILDREN, TreeVisitor.Action.SKIP_SIBLINGS -> return null
      TreeVisitor.Action.CONTINUE -> {
        val node = path.lastPathComponent
        for (index in 0 until model.getChildCount(node)) {
          visit(path.pathByAddingChild(model.getChild(node, index)), visitor)?.let { return it }
        }
        return null
      }
    }
  }
}
