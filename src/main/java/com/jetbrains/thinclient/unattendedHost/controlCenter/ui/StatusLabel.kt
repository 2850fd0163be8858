package com.jetbrains.thinclient.unattendedHost.controlCenter.ui

import com.intellij.icons.AllIcons
import com.jetbrains.thinclient.unattendedHost.controlCenter.StatusKind
import org.jetbrains.annotations.Nls
import javax.swing.JLabel

/** The control-center label's status part: an icon for the kind and the status message. */
open class StatusLabel : JLabel() {
  fun updateStatus(kind: StatusKind, message: @Nls String?) {
    icon = when (kind) {
      StatusKind.OK -> null
      StatusKind.ERROR -> AllIcons.General.Error
      else -> AllIcons.General.NotificationWarning
    }
    text = message
  }
}
