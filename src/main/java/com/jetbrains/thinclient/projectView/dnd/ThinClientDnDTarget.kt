/*
 * Turns drops onto the thin client's project view tree into drag-and-drop actions that are
 * scheduled to run on the backend. The base target calls getSource to classify the dragged object
 * and getTarget to resolve the tree node under the cursor, then calls execute once both are known.
 * Items dragged within the view are sent by their ids. Files dropped from the local file system
 * are first converted to remote file addresses. A drop is ignored when the target node has no id
 * or no usable file list can be read.
 */
package com.jetbrains.thinclient.projectView.dnd

import com.intellij.ide.dnd.DnDNativeTarget
import com.jetbrains.codeWithMe.model.DndFileFromClientFsToBackend
import com.jetbrains.codeWithMe.model.DndItemsInsideSelf
import com.jetbrains.rd.ide.model.RdDndActionType
import com.jetbrains.rd.ide.model.RdDndOrderType
import com.jetbrains.rd.ide.model.RdDndTargetType
import com.jetbrains.rdclient.projectView.DnDClientTarget
import com.jetbrains.rdserver.clipboard.toRemoteFileAddress
import com.jetbrains.thinclient.projectView.ThinClientProjectViewPane
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.datatransfer.DataFlavor
import java.awt.datatransfer.UnsupportedFlavorException
import java.io.File
import java.io.IOException
import javax.swing.tree.TreePath

class ThinClientDnDTarget(private val pane: ThinClientProjectViewPane) : DnDClientTarget<ThinClientDndAttachedObject, ThinClientProjectViewNode>(pane) {

  override fun getSource(obj: Any): ThinClientDndAttachedObject? = extractSupportedSourceOrNull(obj)

  override fun getTarget(path: TreePath): ThinClientProjectViewNode? {
    val node = path.lastPathComponent
    // Only thin client project view nodes can receive a drop; any other last path component yields
    // null.
    if (node !is ThinClientProjectViewNode) return null
    return node
  }

  override fun getTargetOrderType(target: ThinClientProjectViewNode): RdDndTargetType {
    // Nodes without a descriptor, or whose descriptor gives no target type, fall back to Default.
    return target.descriptor?.dndTargetType ?: RdDndTargetType.Default
  }

  override fun execute(source: ThinClientDndAttachedObject, target: ThinClientProjectViewNode, orderType: RdDndOrderType, actionType: RdDndActionType) {
    val targetVirtualFileId = target.id ?: return
    when (source) {
      is ThinClientDndAttachedObject.ProjectViewItems -> {
        val dndAction = DndItemsInsideSelf(
          source.ids,
          targetVirtualFileId,
          actionType,
          orderType)
        scheduleRunDndActionOnBackend(dndAction, pane)
      }
      is ThinClientDndAttachedObject.LocalFiles -> {
        // The file list is read only at drop time. A null transferable, a missing flavor, a failed
        // read or data that is not a List all end execute without sending anything.
        val files = source.filesTransferable
                      ?.takeIf { transferable -> transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor) }
                      ?.let { transferable ->
                        // transfer data may no longer be available; treat it as nothing dropped
                        try {
                          transferable.getTransferData(DataFlavor.javaFileListFlavor)
                            ?.takeIf { fileListFlavorData -> fileListFlavorData is List<*> } as? List<*>
                        }
                        catch (e: UnsupportedFlavorException) {
                          null
                        }
                        catch (e: IOException) {
                          null
                        }
                      }
                    ?: return

        val remoteAddresses = files
          .map { file -> toRemoteFileAddress((file as File).absolutePath) }

        // An empty drop list produces no backend action.
        if (remoteAddresses.isEmpty()) {
          return
        }

        val dndLocalFilesAction = DndFileFromClientFsToBackend(
          remoteAddresses,
          targetVirtualFileId,
          actionType,
          orderType
        )

        scheduleRunDndActionOnBackend(dndLocalFilesAction, pane)
      }
    }

  }

  private fun extractSupportedSourceOrNull(obj: Any): ThinClientDndAttachedObject? {
    return when (obj) {
      is ThinClientDndAttachedObject -> obj
      is DnDNativeTarget.EventInfo -> {
        // Native drops are accepted only when they offer the file-list flavor, so other native
        // payloads are rejected here rather than in execute.
        if (!obj.isFileFromLocalFileSystem()) return null
        ThinClientDndAttachedObject.LocalFiles(obj.transferable)
      }
      else -> null
    }
  }

  private fun DnDNativeTarget.EventInfo.isFileFromLocalFileSystem(): Boolean {
    return transferable.isDataFlavorSupported(DataFlavor.javaFileListFlavor)
  }
}
