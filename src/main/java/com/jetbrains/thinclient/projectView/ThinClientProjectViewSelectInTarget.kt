/*
 * Selects a backend file's node in a thin-client project view pane. The pane walks its own tree
 * with a visitor that stops at the first node whose descriptor carries the file's protocol id.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ide.SelectInTarget
import com.intellij.openapi.project.Project
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.tree.TreeVisitor
import com.jetbrains.rd.ide.vfs.IProtocolVirtualFile
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

/** Selects a backend file's node in the pane. */
class ThinClientProjectViewSelectInTarget(private val pane: ThinClientProjectViewPane) : SelectInTarget {
  fun selectIn(project: Project, file: VirtualFile, requestFocus: Boolean): Promise<TreePath> {
    // Only protocol files carry a backend id. Any other file gets a cancelled promise and no tree
    // walk.
    val fileId = (file as? IProtocolVirtualFile)?.fileId ?: return Promises.cancelledPromise()
    return pane.select(TreeVisitor { path ->
      if ((path.lastPathComponent as? ThinClientProjectViewNode)?.descriptor?.fileId == fileId) TreeVisitor.Action.INTERRUPT
      else TreeVisitor.Action.CONTINUE
    }, requestFocus)
  }

  override fun toString(): String = pane.title
}
