/*
 * Shows a remote-backed project tree as a pane of the IDE Project view, with its id, weight,
 * title, icon and popup actions taken from the binding's model. ThinClientTreeModel holds the data
 * and is wrapped in an AsyncTreeModel that the Swing tree reads. createComponent builds the tree
 * once and wires navigation, speed search, drag and drop and clipboard data; the refresh and
 * select methods do nothing useful until it has run. Selection goes by node id through
 * ThinClientTreeVisitor, with a file-based fallback through the select-in target. Strings the pane
 * needs at runtime come from a table in the companion that is decoded lazily and cached.
 */
package com.jetbrains.thinclient.projectView

import com.intellij.icons.AllIcons
import com.intellij.ide.dnd.DnDManager
import com.intellij.ide.projectView.impl.AbstractProjectViewPane
import com.intellij.ide.util.treeView.AbstractTreeNode
import com.intellij.openapi.actionSystem.ActionUpdateThread
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.actionSystem.CommonDataKeys
import com.intellij.openapi.actionSystem.CommonShortcuts
import com.intellij.openapi.actionSystem.DataSink
import com.intellij.openapi.actionSystem.PlatformCoreDataKeys
import com.intellij.openapi.actionSystem.PlatformDataKeys
import com.intellij.openapi.project.DumbAwareAction
import com.intellij.openapi.util.ActionCallback
import com.intellij.openapi.util.registry.Registry
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.ui.DoubleClickListener
import com.intellij.ui.PopupHandler
import com.intellij.ui.ScrollPaneFactory
import com.intellij.ui.TreeUIHelper
import com.intellij.ui.tree.AsyncTreeModel
import com.intellij.ui.tree.TreeVisitor
import com.intellij.util.application
import com.intellij.util.ui.tree.TreeUtil
import com.jetbrains.rd.ui.icons.fromModel
import com.jetbrains.rd.util.reactive.Property
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDSource
import com.jetbrains.thinclient.projectView.dnd.ThinClientDnDTarget
import com.jetbrains.thinclient.projectView.nodes.ThinClientProjectViewNode
import java.awt.event.MouseAdapter
import java.awt.event.MouseEvent
import javax.swing.Icon
import javax.swing.JComponent
import javax.swing.JTree
import javax.swing.SwingUtilities
import javax.swing.ToolTipManager
import javax.swing.tree.TreePath
import org.jetbrains.concurrency.Promise
import org.jetbrains.concurrency.Promises

class ThinClientProjectViewPane(val binding: ThinClientProjectViewPaneBinding) : AbstractProjectViewPane(binding.project), AbstractProjectViewPane.ProjectViewPaneWithAsyncSelect {
  private val myTreeModel: ThinClientTreeModel = ThinClientTreeModel(binding)
  /**
   * The pane is passed as the parent disposable, so the async model's lifetime ends when the pane
   * is disposed.
   */
  private val myAsyncTreeModel: AsyncTreeModel = AsyncTreeModel(myTreeModel, true, this)
  private var myPanel: JComponent? = null
  val model: ThinClientTreeModel get() = myTreeModel

  val selectInTarget: ThinClientProjectViewSelectInTarget = ThinClientProjectViewSelectInTarget(this)
  /**
   * Observers see the tree once createComponent has built it, and null again after dispose.
   */
  val treeProperty: Property<JTree?> = Property(null)

  override fun getId(): String = binding.model.id
  override fun getWeight(): Int = binding.model.weight
  override fun getTitle(): String = binding.model.name
  /**
   * Uses the standard Project tool window icon when the model supplies none.
   */
  override fun getIcon(): Icon = binding.model.icon?.fromModel() ?: AllIcons.Toolwindows.ToolWindowProject

  /**
   * Every view option below reports false, so the Project view does not offer those toggles for
   * this pane.
   */
  override fun supportsManualOrder(): Boolean = false
  override fun supportsAbbreviatePackageNames(): Boolean = false
  override fun supportsCompactDirectories(): Boolean = false
  override fun supportsFlattenModules(): Boolean = false
  override fun supportsHideEmptyMiddlePackages(): Boolean = false
  override fun supportsShowExcludedFiles(): Boolean = false
  override fun supportsShowLibraryContents(): Boolean = false
  override fun supportsShowModules(): Boolean = false
  override fun supportsFoldersAlwaysOnTop(): Boolean = false
  override fun supportsSortByType(): Boolean = false
  override fun supportsSortByTime(): Boolean = false

  /**
   * The tree and its handlers are created only on the first call; later calls reuse the tree and
   * only touch the panel.
   */
  override fun createComponent(): JComponent {
    val stringKey = 100280003961706L
    if (myTree == null) {
      val project = myProject
      val tree = ThinClientProjectViewTree(project, myAsyncTreeModel)
      myTree = tree
      // The tree name is the pane id plus a suffix from the decoded string table.
      myTree.name = id + decryptString(1107541500 - 3493, 1107541500 + 1369, stringKey.toInt())
      myTree.isRootVisible = false
      myTree.setShowsRootHandles(true)
      TreeUtil.installActions(myTree)
      ToolTipManager.sharedInstance().registerComponent(myTree)
      object : DoubleClickListener() {
        // Returns false when nothing navigable is selected, so the double click is not treated as
        // consumed.
        override fun onDoubleClick(event: MouseEvent): Boolean {
          val node = TreeUtil.getLastUserObject(AbstractTreeNode::class.java, tree.selectionPath) ?: return false
          if (!node.canNavigate()) return false
          node.navigate(true)
          return true
        }
      }.installOn(myTree)

      initTreeHandlers()
      enableDnD()

      TreeUIHelper.getInstance().installTreeSpeedSearch(myTree)
      treeProperty.set(myTree)

      myTree.addMouseListener(object : MouseAdapter() {
        override fun mouseClicked(mouseEvent: MouseEvent) {
          // A single click pulls keyboard focus into the tree so Enter and Escape reach its
          // shortcuts.
          if (mouseEvent.clickCount == 1) {
            mouseEvent.component.requestFocusInWindow()
          }
        }
      })
      // The popup place string also comes from the decoded table.
      PopupHandler.installPopupMenu(tree, binding.model.popupActionGroup,
                                    decryptString(1107541500 - 3500, -1107541500 - 3963, stringKey.toInt()))
    }

    // On the first call the tree is wrapped in a new scroll pane; on later calls the existing
    // panel only has the current look and feel reapplied.
    myPanel?.let {
      SwingUtilities.updateComponentTreeUI(it)
    } ?: run {
      myPanel = ScrollPaneFactory.createScrollPane(myTree)
    }
    return myPanel!!
  }

  override fun dispose() {
    // Cleared before the base dispose so observers drop the tree before the pane is torn down.
    treeProperty.set(null)

    super.dispose()
  }

  private fun initTreeHandlers() {
    // Escape is enabled only while cutMarker holds entries; it clears the marks and invalidates
    // the model through updateFromRoot.
    object : DumbAwareAction() {
      override fun getActionUpdateThread() = ActionUpdateThread.EDT

      override fun actionPerformed(e: AnActionEvent) {
        ThinClientCopyPasteProvider.cutMarker.clear()
        updateFromRoot()
      }

      override fun update(e: AnActionEvent) {
        e.presentation.isEnabled = ThinClientCopyPasteProvider.cutMarker.any()
      }
    }.registerCustomShortcutSet(CommonShortcuts.ESCAPE, tree)
    val enterHandler = object : DumbAwareAction() {
      override fun actionPerformed(e: AnActionEvent) {
        // SELECTED_ITEM is non-null only when exactly one node is selected (see uiDataSnapshot),
        // so Enter does nothing for a multi-selection.
        val node = e.getData(PlatformCoreDataKeys.SELECTED_ITEM) as? AbstractTreeNode<*> ?: return
        if (node.canNavigate()) node.navigate(true)
      }
    }
    enterHandler.registerCustomShortcutSet(CommonShortcuts.ENTER, tree)
  }

  override fun uiDataSnapshot(sink: DataSink) {
    super.uiDataSnapshot(sink)
    // The same shared provider object serves delete, copy, cut and paste.
    sink[PlatformDataKeys.DELETE_ELEMENT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.COPY_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.CUT_PROVIDER] = ThinClientCopyPasteProvider
    sink[PlatformDataKeys.PASTE_PROVIDER] = ThinClientCopyPasteProvider

    // Example: three nodes selected, two of them with a virtual file, gives SELECTED_ITEM null,
    // VIRTUAL_FILE null and a two-element VIRTUAL_FILE_ARRAY.
    val nodes = getSelectedNodes()
    val files = getSelectedVirtualFiles()
    sink[PlatformCoreDataKeys.SELECTED_ITEM] = nodes.singleOrNull()
    sink[PlatformCoreDataKeys.SELECTED_ITEMS] = nodes
    sink[CommonDataKeys.VIRTUAL_FILE] = files.singleOrNull()
    // An empty selection publishes null rather than an empty array.
    sink[CommonDataKeys.VIRTUAL_FILE_ARRAY] = files.takeUnless { it.isEmpty() }
  }

  /**
   * Drag and drop is skipped in a headless application, when the model disables it, or when the
   * registry flag named by a decoded key is off.
   */
  override fun enableDnD() {
    val stringKey = 60693118882354L
    if (application.isHeadlessEnvironment) return
    if (!binding.model.dndEnabled) return
    val isDndEnabled = Registry.`is`(decryptString(935970870 + (-18228).toChar().code, 935970870 + (-879).toChar().code,
                                                   stringKey.toInt()))
    if (!isDndEnabled) return

    val target = ThinClientDnDTarget(this)
    val source = ThinClientDnDSource(this)
    DnDManager.getInstance().also {
      it.registerSource(source, myTree)
      it.registerTarget(target, myTree)
    }
  }

  /**
   * Returns the same instance every time instead of creating a new one.
   */
  override fun createSelectInTarget(): ThinClientProjectViewSelectInTarget = selectInTarget
  /**
   * The restoreExpandedPaths flag is ignored; expansion is always saved and restored.
   */
  override fun updateFromRoot(restoreExpandedPaths: Boolean): ActionCallback = updateFromRoot()

  fun updateFromRoot(): ActionCallback {
    // Rejected before createComponent has run, because there is no tree to reload.
    myTree ?: return ActionCallback.REJECTED
    // Expanded paths are saved before the model is invalidated and restored afterwards, so the
    // reload keeps the user's expansion.
    saveExpandedPaths()
    myTreeModel.invalidate()
    restoreExpandedPaths()
    return ActionCallback.DONE
  }
  fun updatePresentationsFromRoot() {
    if (myTree == null) return
    myTreeModel.runOrInvokeLater {
      val nodes = mutableListOf<TreePath>()
      // allowLoading is false, so the visitor reaches only nodes that are already loaded and
      // nothing new is fetched.
      val promise = myAsyncTreeModel.accept(TreeVisitor { nodes.add(it); TreeVisitor.Action.CONTINUE }, false)
      promise.onSuccess {
        // The false argument asks for a presentation refresh of the collected paths, not a
        // structural one.
        myTreeModel.refresh(nodes, false)
      }
    }
  }
  /**
   * Refreshes only the single path the visitor resolves; nothing happens when it finds none.
   */
  fun refresh(visitor: TreeVisitor, allowLoading: Boolean, structure: Boolean) {
    myTreeModel.runOrInvokeLater {
      val promise = myAsyncTreeModel.accept(visitor, allowLoading)
      promise.onSuccess { treePath ->
        if (treePath != null) myTreeModel.refresh(listOf(treePath), structure)
      }
    }
  }

  override fun select(element: Any?, file: VirtualFile?, requestFocus: Boolean) {
    selectCB(element, file, requestFocus)
  }
  fun selectCB(element: Any?, file: VirtualFile?, requestFocus: Boolean): ActionCallback {
    val result = ActionCallback()
    // Only ThinClientProjectViewNode elements carry an id; any other element takes the cancelled
    // path and goes straight to the file fallback.
    val id = (element as? ThinClientProjectViewNode)?.id
    val promise = if (id == null) Promises.cancelledPromise() else select(id, requestFocus)
    promise
      .onSuccess { result.setDone() }
      .onError {
        // Example: element is a plain string and file is non-null, so the select-in target decides
        // done or rejected; with a null file the result is rejected.
        if (file == null) result.setRejected() else {
          selectInTarget.selectIn(myProject, file, requestFocus)
            .onSuccess { result.setDone() }
            .onError { result.setRejected() }
        }
      }
    return result
  }
  fun select(id: Int, requestFocus: Boolean): Promise<TreePath> {
    // The visitor walks the binding model looking for the node with this id.
    return select(ThinClientTreeVisitor(binding.model, id), requestFocus)
  }
  fun select(visitor: TreeVisitor, requestFocus: Boolean): Promise<TreePath> {
    val tree = tree
    // promiseMakeVisible expands ancestors until the visitor finds the path; a null path leaves
    // the selection unchanged.
    return TreeUtil.promiseMakeVisible(tree, visitor).onSuccess {
      it ?: return@onSuccess
      TreeUtil.selectPath(tree, it)
      if (requestFocus) tree.requestFocus()
    }
  }

  private fun getSelectedNodes(): Array<AbstractTreeNode<*>> = super.getSelectedNodes(AbstractTreeNode::class.java).toTypedArray()
  private fun getSelectedVirtualFiles(): Array<VirtualFile> {
    // Selected nodes that are not ThinClientProjectViewNode, or that have no virtual file, are
    // skipped.
    return getSelectedNodes().mapNotNullTo(mutableListOf()) { (it as? ThinClientProjectViewNode)?.virtualFile }.toTypedArray()
  }

  // Encoded string table, decoded on first use of each entry.
  private companion object {
    /**
     * Both arrays have 23 slots indexed alike: encodedStrings holds the table, decodedStrings
     * caches results.
     */
    private val encodedStrings: Array<String?> = arrayOfNulls(23)
    private val decodedStrings: Array<String?> = arrayOfNulls(23)
    /**
     * Mask j mod 7 is applied to the character at position j of each chunk.
     */
    private val chunkMasks = intArrayOf(88, 120, 38, 61, 63, 8, 103)
    /**
     * The table has 256 entries and is indexed by the low byte of an entry's first character.
     */
    private val offsetTable = intArrayOf(
      62, 249, 188, 237, 167, 183, 47, 226, 33, 17,
      208, 181, 196, 124, 225, 14, 52, 37, 54, 103,
      69, 15, 50, 234, 173, 138, 11, 67, 10, 231,
      48, 199, 116, 224, 3, 41, 245, 19, 91, 217,
      202, 106, 18, 191, 70, 44, 218, 172, 206, 74,
      174, 221, 105, 176, 73, 184, 244, 32, 94, 207,
      64, 126, 241, 204, 195, 0, 182, 121, 21, 129,
      201, 75, 63, 114, 36, 203, 228, 119, 247, 250,
      29, 28, 142, 40, 55, 95, 216, 25, 83, 30,
      23, 120, 158, 90, 236, 155, 175, 192, 2, 140,
      108, 145, 60, 190, 170, 56, 102, 123, 177, 137,
      147, 163, 113, 22, 156, 58, 220, 82, 239, 232,
      1, 180, 9, 153, 178, 43, 46, 87, 251, 157,
      35, 27, 92, 211, 139, 197, 130, 233, 162, 34,
      252, 111, 77, 179, 65, 61, 57, 117, 132, 235,
      76, 100, 246, 53, 227, 88, 187, 134, 141, 240,
      38, 136, 4, 194, 6, 39, 212, 26, 160, 253,
      45, 219, 146, 72, 213, 93, 165, 107, 242, 31,
      99, 42, 149, 168, 154, 209, 127, 133, 164, 193,
      81, 16, 210, 229, 118, 66, 238, 254, 97, 150,
      152, 135, 85, 12, 223, 59, 186, 171, 79, 80,
      7, 205, 84, 96, 222, 148, 5, 68, 89, 169,
      20, 159, 125, 101, 200, 49, 166, 189, 255, 131,
      51, 24, 230, 214, 185, 128, 104, 109, 115, 86,
      248, 144, 13, 110, 78, 151, 198, 98, 122, 243,
      215, 112, 143, 8, 71, 161
    )

    init {
      // The second segment continues filling slots from the index where the first one stopped.
      val next = readSegment("", 7, 28, 0)
      readSegment("", 4, 30, next)
    }

    // Each chunk is followed by the length of the next one; returns the next free table slot.
    private fun readSegment(data: String, firstLength: Int, key: Int, start: Int): Int {
      var index = start
      var pos = 0
      var length = firstLength
      while (true) {
        val chars = data.substring(pos, pos + length).toCharArray()
        for (j in chars.indices) {
          // Each character is XORed with the segment key combined with the position's mask.
          chars[j] = (chars[j].code xor (key xor chunkMasks[j % 7])).toChar()
        }
        encodedStrings[index++] = String(chars).intern()
        pos += length
        if (pos >= data.length) return index
        // The character after a chunk gives the length of the next chunk and is not stored.
        length = data[pos].code
        pos++
      }
    }

    private fun decryptString(selector: Int, seed: Int, key: Int): String {
      // The slot is taken from the low 16 bits of selector, key and a fixed constant XORed
      // together; callers must land in 0 to 22.
      val index = (selector xor key xor 0x133e) and 0xffff
      // Repeat lookups return the cached string without decoding again.
      decodedStrings[index]?.let { return it }
      val chars = encodedStrings[index]!!.toCharArray()
      // Two running keys are derived from the low and second bytes of seed XOR key, each reduced
      // by the table offset and wrapped into 0 to 255.
      val offset = offsetTable[chars[0].code and 0xff]
      val mixed = seed xor key
      var evenKey = (mixed and 0xff) - offset
      if (evenKey < 0) evenKey += 256
      var oddKey = ((mixed and 0xffff) ushr 8) - offset
      if (oddKey < 0) oddKey += 256
      for (j in chars.indices) {
        // Even positions use one key and odd positions the other.
        if (j % 2 == 0) {
          chars[j] = (chars[j].code xor evenKey).toChar()
          // After each character its key is rotated right by 3 within eight bits and XORed with
          // the decoded character, so each output depends on the previous output of the same
          // parity.
          evenKey = (((evenKey ushr 3) or (evenKey shl 5)) xor chars[j].code) and 0xff
        }
        else {
          chars[j] = (chars[j].code xor oddKey).toChar()
          oddKey = (((oddKey ushr 3) or (oddKey shl 5)) xor chars[j].code) and 0xff
        }
      }
      val result = String(chars).intern()
      // Cached so later calls with the same slot return the interned string.
      decodedStrings[index] = result
      return result
    }
  }
}
