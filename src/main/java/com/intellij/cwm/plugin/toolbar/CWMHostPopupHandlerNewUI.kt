/*
 * Lets the host choose the permission model for guests who join. The combo box lists one mode per
 * model, each with its label and icon. Choosing a mode writes its model as the permission
 * manager's default, which notifies the manager's listeners.
 */
package com.intellij.cwm.plugin.toolbar

import com.intellij.cwm.plugin.permissions.ClientPermissionModel
import com.intellij.cwm.plugin.permissions.CwmSharedPermissionManager
import com.intellij.icons.AllIcons
import com.intellij.openapi.actionSystem.AnActionEvent
import com.intellij.openapi.project.Project
import com.intellij.openapi.ui.ComboBox
import java.awt.Color
import javax.swing.Icon

// The host popup's permission choice (new UI): one mode per permission model, with its text and icon
internal object CWMHostPopupHandlerNewUI {
  val GREEN_BUTTON_BG = Color(0x5FB865)
  val GREEN_BUTTON_FG: Color = Color.WHITE

  /**
   * The text is kept private and shows only through toString(), which gives the combo box its
   * labels.
   */
  enum class PermissionMode(val model: ClientPermissionModel, private val text: String, val icon: Icon) {
    READ_ONLY(ClientPermissionModel.READ_ONLY, "Read-only", AllIcons.CodeWithMe.CwmPermissionView),
    EDIT_FILES(ClientPermissionModel.EDIT_FILES, "Edit files", AllIcons.CodeWithMe.CwmPermissionEdit),
    FULL_ACCESS(ClientPermissionModel.FULL_ACCESS, "Full access", AllIcons.CodeWithMe.CwmPermissionFull);

    override fun toString(): String = text
  }

  /**
   * Each of the three models has exactly one mode, so this lookup always finds one.
   */
  fun toMode(model: ClientPermissionModel): PermissionMode = PermissionMode.entries.first { it.model == model }

  // Sets what guests who join may do
  fun createPermissionsCombobox(event: AnActionEvent, project: Project): ComboBox<Any> {
    val permissionManager = CwmSharedPermissionManager.getInstance(project)
    return ComboBox(PermissionMode.entries.toTypedArray<Any>()).apply {
      // The box opens on the mode of the current default model.
      selectedItem = toMode(permissionManager.defaultPermissionModel)
      // Any selection that is not a mode is ignored.
      addActionListener { (selectedItem as? PermissionMode)?.let { permissionManager.defaultPermissionModel = it.model } }
    }
  }
}
