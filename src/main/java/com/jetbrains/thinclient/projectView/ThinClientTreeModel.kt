package com.jetbrains.thinclient.projectView

import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList
import javax.swing.SwingUtilities
import javax.swing.event.TreeModelEvent
import javax.swing.event.TreeModelListener
import javax.swing.tree.TreeModel
import javax.swing.tree.TreePath

/** The tree of a backend pane: a node's children are asked of the backend when first needed and kept until refreshed. */
class ThinClientTreeModel(private val binding: ThinClientProjectViewPaneBinding) : TreeModel {
  private val root = ThinClientProjectViewNode(null)
  private val children = ConcurrentHashMap<ThinClientProjectViewNode, List<ThinClientProjectViewNode>>()
  private val listeners = CopyOnWriteArrayList<TreeModelListener>()

  private fun childrenOf(node: Any?): List<ThinClientProjectViewNode> {
    val parent = node as? ThinClientProjectViewNode ?: return emptyList()
    if (parent.isLeaf) return emptyList()
    return children.computeIfAbsent(parent) { binding.model.children.sync(parent.id).map(::ThinClientProjectViewNode) }
  }

  override fun getRoot(): Any = root
  override fun getChild(parent: Any?, index: Int): Any = childrenOf(parent)[index]
  override fun getChildCount(parent: Any?): Int = childrenOf(parent).size
  override fun isLeaf(node: Any?): Boolean = (node as? ThinClientProjectViewNode)?.isLeaf ?: true
  override fun getIndexOfChild(parent: Any?, child: Any?): Int = childrenOf(parent).indexOf(child)
  override fun valueForPathChanged(path: TreePath?, newValue: Any?) {}
  override fun addTreeModelListener(l: TreeModelListener) { listeners.add(l) }
  override fun removeTreeModelListener(l: TreeModelListener) { listeners.remove(l) }

  /** Forgets every node's children: the whole tree is asked of the backend again. */
  fun invalidate() {
    children.clear()
    val event = TreeModelEvent(this, TreePath(root))
    runOrInvokeLater { listeners.forEach { it.treeStructureChanged(event) } }
  }

  /** Shows the paths again; with [structure], their children are asked of the backend again. */
  fun refresh(paths: List<TreePath>, structure: Boolean) {
    for (path in paths) {
      if (structure) children.remove(path.lastPathComponent)
      val event = TreeModelEvent(this, path)
      runOrInvokeLater { listeners.forEach { if (structure) it.treeStructureChanged(event) else it.treeNodesChanged(event) } }
    }
  }

  fun runOrInvokeLater(block: () -> Unit) {
    if (SwingUtilities.isEventDispatchThread()) block() else SwingUtilities.invokeLater(block)
  }
}
