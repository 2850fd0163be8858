package com.jetbrains.rdserver.permissions

// Told when what the guests may do changes
interface SharedPermissionManagerListener {
  fun permissionsChanged()
}
