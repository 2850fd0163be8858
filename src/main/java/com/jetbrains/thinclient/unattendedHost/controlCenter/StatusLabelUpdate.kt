package com.jetbrains.thinclient.unattendedHost.controlCenter

import org.jetbrains.annotations.Nls

/** What the control-center label shows of the unattended host's state. */
enum class StatusKind { OK, WARNING, ERROR }

/** A new status for the control-center label, carried in the action's presentation under [UnattendedHostMenuLabelAction.STATUS_KEY]. */
data class StatusLabelUpdate(val kind: StatusKind, val message: @Nls String?)
