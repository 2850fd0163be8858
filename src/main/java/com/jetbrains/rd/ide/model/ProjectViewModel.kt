package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall

enum class RdDndActionType { Copy, Move, Link }

enum class RdDndOrderType { None, Before, After, Inside }

enum class RdDndTargetType { Default, Before, After }

/** An icon as the backend names it. */
data class RdIconModel(val name: String)

/** A node of the backend's project tree. */
data class RdProjectViewNode(
  val id: Int,
  val name: String,
  val isLeaf: Boolean,
  val fileId: RdFileId? = null,
  val dndTargetType: RdDndTargetType? = null,
)

/** A project view pane that the backend fills: the children of a node (of the root for null) are asked of it. */
class ProjectViewPaneModel(
  val rootPath: String?,
  val id: String,
  val weight: Int,
  val name: String,
  val icon: RdIconModel?,
  val popupActionGroup: String,
  val dndEnabled: Boolean,
) {
  val children: RdCall<Int?, List<RdProjectViewNode>> = RdCall()

  override fun toString(): String = "ProjectViewPaneModel($id, $rootPath)"
}

val FrontendProjectModel.projectViewPaneModel: ProjectViewPaneModel
  get() = getOrCreateExtension(ProjectViewPaneModel::class.java) {
    ProjectViewPaneModel(projectPath, "ProjectPane", 0, projectPath?.let { java.io.File(it).name } ?: "Project", null, "ProjectViewPopupMenu", true)
  }

/** The user asked to open a project view node. */
data class RdProjectViewNavigate(val id: Int, val requestFocus: Boolean)

/** Copy (or cut) of project view nodes, paste onto a node, deletion of nodes. */
data class RdProjectViewCopy(val ids: List<Int>, val cut: Boolean)

data class RdProjectViewPaste(val targetId: Int)

data class RdProjectViewDelete(val ids: List<Int>)
