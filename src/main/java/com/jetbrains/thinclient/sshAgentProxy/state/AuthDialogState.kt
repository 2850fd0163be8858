package com.jetbrains.thinclient.sshAgentProxy.state

import com.jetbrains.thinclient.sshAgentProxy.ForwardingType
import com.jetbrains.thinclient.sshAgentProxy.ProvideAccessType

/** What the SSH-agent access dialog shows and the user's answer, written back when the dialog is applied. */
class AuthDialogState(val connectionParams: ConnectionParams, var accessType: ProvideAccessType) {
  class ConnectionParams(
    var forwardingType: ForwardingType,
    var keyPath: String,
    val autodetectedKeyPath: String?,
  )
}
