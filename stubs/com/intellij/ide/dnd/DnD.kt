// Stand-in for the IDE platform's drag and drop: sources and targets registered on components, the dragged object,
// and what a drop from outside the IDE carries. The manager joins them with Swing's TransferHandler (which doesn't
// tell where a drag that left the window ended, so a source's dragDropEnd is not called).
package com.intellij.ide.dnd

import java.awt.Point
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.Transferable
import java.awt.dnd.DragSourceDropEvent
import javax.swing.JComponent
import javax.swing.TransferHandler

enum class DnDAction { COPY, MOVE, LINK }

class DnDDragStartBean(val attachedObject: Any)

/** A drag in progress or a drop: what is dragged, the action, and where (in the target component) it is. */
open class DnDEvent(val attachedObject: Any?, val action: DnDAction, val point: Point?)

interface DnDSource {
  fun canStartDragging(action: DnDAction?, dragOrigin: Point): Boolean
  fun startDragging(action: DnDAction?, dragOrigin: Point): DnDDragStartBean?
  fun getName(bean: DnDDragStartBean): String? = null
  fun dragDropEnd(dragEvent: DnDEvent?, dropEvent: DragSourceDropEvent?) {}
}

interface DnDTarget {
  fun update(event: DnDEvent): Boolean
  fun drop(event: DnDEvent)
}

interface DnDNativeTarget : DnDTarget {
  /** A drop that came from outside the IDE (e.g. files from the system's file manager). */
  class EventInfo(val transferable: Transferable)
}

class DnDManager {
  fun registerSource(source: DnDSource, component: JComponent) {
    handler(component).source = source
  }

  fun registerTarget(target: DnDTarget, component: JComponent) {
    handler(component).target = target
  }

  private fun handler(component: JComponent): Handler =
    (component.transferHandler as? Handler) ?: Handler().also {
      component.transferHandler = it
      (component as? javax.swing.JTree)?.dragEnabled = true
    }

  private class DraggedObject(val bean: DnDDragStartBean) : Transferable {
    override fun getTransferDataFlavors(): Array<DataFlavor> = arrayOf(FLAVOR)
    override fun isDataFlavorSupported(flavor: DataFlavor): Boolean = flavor == FLAVOR
    override fun getTransferData(flavor: DataFlavor): Any = bean.attachedObject
  }

  private class Handler : TransferHandler() {
    var source: DnDSource? = null
    var target: DnDTarget? = null

    override fun getSourceActions(c: JComponent): Int = COPY_OR_MOVE

    override fun createTransferable(c: JComponent): Transferable? {
      val origin = c.mousePosition ?: Point()
      val source = source?.takeIf { it.canStartDragging(DnDAction.MOVE, origin) } ?: return null
      return source.startDragging(DnDAction.MOVE, origin)?.let(::DraggedObject)
    }

    override fun canImport(support: TransferSupport): Boolean = target != null

    override fun importData(support: TransferSupport): Boolean {
      val target = target ?: return false
      val attached: Any = if (support.isDataFlavorSupported(FLAVOR)) support.transferable.getTransferData(FLAVOR)
                          else DnDNativeTarget.EventInfo(support.transferable)
      val action = if (support.isDrop && support.dropAction == COPY) DnDAction.COPY else DnDAction.MOVE
      val event = DnDEvent(attached, action, if (support.isDrop) support.dropLocation.dropPoint else null)
      if (!target.update(event)) return false
      target.drop(event)
      return true
    }
  }

  companion object {
    private val FLAVOR = DataFlavor(DataFlavor.javaJVMLocalObjectMimeType + ";class=java.lang.Object", "IDE drag and drop object")
    private val instance = DnDManager()

    @JvmStatic
    fun getInstance(): DnDManager = instance
  }
}
