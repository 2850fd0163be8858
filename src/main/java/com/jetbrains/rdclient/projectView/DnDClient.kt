package com.jetbrains.rdclient.projectView

import com.intellij.ide.dnd.DnDAction
import com.intellij.ide.dnd.DnDEvent
import com.intellij.ide.dnd.DnDSource
import com.intellij.ide.dnd.DnDTarget
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import javax.swing.tree.TreePath

/** The drag source of a client project view pane. */
abstract class DnDClientSource(private val projectViewPane: AbstractProjectViewPane) : DnDSource

/**
 * The drop target of a client project view pane: a drop names its source object and the node under the pointer;
 * the node's target type tells whether the drop goes before, after or into it.
 */
abstract class DnDClientTarget<S : Any, T : Any>(private val projectViewPane: AbstractProjectViewPane) : DnDTarget {
  abstract fun getSource(obj: Any): S?
  abstract fun getTarget(path: TreePath): T?
  abstract fun getTargetOrderType(target: T): RdDndTargetType
  abstract fun execute(source: S, target: T, orderType: RdDndOrderType, actionType: RdDndActionType)

  private fun targetOf(event: DnDEvent): T? {
    val tree = projectViewPane.tree ?: return null
    val point = event.point ?: return null
    return getTarget(tree.getClosestPathForLocation(point.x, point.y) ?: return null)
  }

  override fun update(event: DnDEvent): Boolean = event.attachedObject?.let(::getSource) != null && targetOf(event) != null

  override fun drop(event: DnDEvent) {
    val source = getSource(event.attachedObject ?: return) ?: return
    val target = targetOf(event) ?: return
    val orderType = when (getTargetOrderType(target)) {
      RdDndTargetType.Default -> RdDndOrderType.Inside
      RdDndTargetType.Before -> RdDndOrderType.Before
      RdDndTargetType.After -> RdDndOrderType.After
    }
    val actionType = when (event.action) {
      DnDAction.COPY -> RdDndActionType.Copy
      DnDAction.MOVE -> RdDndActionType.Move
      DnDAction.LINK -> RdDndActionType.Link
    }
    execute(source, target, orderType, actionType)
  }
}
