/*
 * Carries the project view's copy, cut, paste and delete to the backend as protocol messages about
 * the ids of the selected backend nodes; selected items of other types are skipped. Only cut keeps
 * local state: the ids in cutMarker, replaced on each cut and cleared by a copy or a paste.
 * Messages go to the current application session's protocol and are dropped when there is no
 * session.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.actionSystem.DataContext
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.client.ClientSessionsManager
import com.jetbrains.rd.ide.model.RdProjectViewCopy
import com.jetbrains.rd.ide.model.RdProjectViewDelete
import com.jetbrains.rd.ide.model.RdProjectViewPaste
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.util.concurrent.ConcurrentHashMap

/** Copy, cut, paste and delete of backend project view nodes: the backend does them; cut nodes stay marked until pasted or Esc. */
object ThinClientCopyPasteProvider : CopyProvider, CutProvider, PasteProvider, DeleteProvider {
  val cutMarker: MutableSet<Int> = ConcurrentHashMap.newKeySet()

  private fun selectedIds(dataContext: DataContext): List<Int> =
    PlatformCoreDataKeys.SELECTED_ITEMS.getData(dataContext).orEmpty().mapNotNull { (it as? ThinClientProjectViewNode)?.id }

  private fun send(model: Any) {
    ClientSessionsManager.getAppSession()?.protocol?.send(model)
  }

  override fun performCopy(dataContext: DataContext) {
    // Copy sends the flag false and cut sends true; the backend gets the same message type for
    // both.
    cutMarker.clear()
    send(RdProjectViewCopy(selectedIds(dataContext), false))
  }

  override fun isCopyEnabled(dataContext: DataContext): Boolean = selectedIds(dataContext).isNotEmpty()

  override fun performCut(dataContext: DataContext) {
    val ids = selectedIds(dataContext)
    cutMarker.clear()
    // The marker is cleared first so it holds exactly this cut's ids; an empty selection leaves it
    // empty.
    cutMarker.addAll(ids)
    send(RdProjectViewCopy(ids, true))
  }

  override fun isCutEnabled(dataContext: DataContext): Boolean = selectedIds(dataContext).isNotEmpty()

  override fun performPaste(dataContext: DataContext) {
    // Paste needs a single selected backend node as its target; without one nothing is sent and
    // the cut marks stay.
    val target = (PlatformCoreDataKeys.SELECTED_ITEM.getData(dataContext) as? ThinClientProjectViewNode)?.id ?: return
    send(RdProjectViewPaste(target))
    cutMarker.clear()
  }

  override fun isPasteEnabled(dataContext: DataContext): Boolean = PlatformCoreDataKeys.SELECTED_ITEM.getData(dataContext) is ThinClientProjectViewNode

  /**
   * deleteElement itself does not check the selection, while canDeleteElement reports false when
   * no backend node is selected.
   */
  override fun deleteElement(dataContext: DataContext) = send(RdProjectViewDelete(selectedIds(dataContext)))

  override fun canDeleteElement(dataContext: DataContext): Boolean = selectedIds(dataContext).isNotEmpty()
}
