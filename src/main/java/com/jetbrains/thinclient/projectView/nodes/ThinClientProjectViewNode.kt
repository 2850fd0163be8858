package com.jetbrains.thinclient.projectView.nodes

import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.client.ClientSessionsManager
import com.intellij.openapi.vfs.VirtualFile
import com.jetbrains.rd.ide.model.RdProjectViewNavigate
import com.jetbrains.rd.ide.model.RdProjectViewNode
import com.jetbrains.thinclient.fs.ThinClientVirtualFileSystem

/** A node of the backend's project tree on the client; the root has no descriptor. */
class ThinClientProjectViewNode(val descriptor: RdProjectViewNode?) : AbstractTreeNode<Any>(descriptor ?: Unit) {
  val id: Int? get() = descriptor?.id

  override val name: String get() = descriptor?.name ?: ""

  val isLeaf: Boolean get() = descriptor?.isLeaf ?: false

  /** The client file of the node's backend file, if it has one. */
  val virtualFile: VirtualFile?
    get() {
      val fileId = descriptor?.fileId ?: return null
      return ThinClientVirtualFileSystem.getInstance(ClientSessionsManager.getAppSession() ?: return null).findOrCreateFile(fileId)
    }

  override fun canNavigate(): Boolean = descriptor?.fileId != null

  /** The backend opens the node's file. */
  override fun navigate(requestFocus: Boolean) {
    val id = id ?: return
    ClientSessionsManager.getAppSession()?.protocol?.send(RdProjectViewNavigate(id, requestFocus))
  }
}
