package com.intellij.cwm.plugin.permissions

import com.intellij.codeWithMe.ClientId
import com.intellij.openapi.client.ClientProjectSession
import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rdserver.permissions.SharedPermissionManagerListener
import java.util.concurrent.ConcurrentHashMap
import java.util.concurrent.CopyOnWriteArrayList

// What a guest may do in the host's project
enum class ClientPermissionModel { READ_ONLY, EDIT_FILES, FULL_ACCESS }

// the permission model as usage statistics record it
fun ClientPermissionModel.toStatisticsData(): String = name.lowercase()

// The permissions of the project's guests: one for guests who join, and any set for a guest on its own
class CwmSharedPermissionManager(val project: Project) {
  private val listeners = CopyOnWriteArrayList<SharedPermissionManagerListener>()
  private val clientPermissions = ConcurrentHashMap<ClientId, ClientPermissionModel>()

  var defaultPermissionModel: ClientPermissionModel = ClientPermissionModel.READ_ONLY
    set(value) {
      field = value
      listeners.forEach { it.permissionsChanged() }
    }

  fun addListener(lifetime: Lifetime, listener: SharedPermissionManagerListener) {
    listeners.add(listener)
    lifetime.onTermination { listeners.remove(listener) }
  }

  // the host's own session may do everything
  fun getClientPermissionModel(session: ClientProjectSession): ClientPermissionModel =
    if (session.isLocal) ClientPermissionModel.FULL_ACCESS else clientPermissions[session.clientId] ?: defaultPermissionModel

  companion object {
    fun getInstance(project: Project): CwmSharedPermissionManager = project.service()
  }
}
