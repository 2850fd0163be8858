package com.jetbrains.thinclient.unattendedHost

import com.jetbrains.rd.platform.codeWithMe.wire.protocol.WireAuthHandler
import java.awt.GraphicsEnvironment
import javax.swing.JOptionPane
import javax.swing.JPasswordField

/** Asks the user for the unattended host's password when the backend at the gateway link asks for one. */
class ThinClientPasswordAuthHandler(private val gatewayUrl: String) : WireAuthHandler {
  override fun password(challenge: String): String? {
    if (GraphicsEnvironment.isHeadless()) return null
    val field = JPasswordField(20)
    val choice = JOptionPane.showConfirmDialog(null, arrayOf(challenge, field), gatewayUrl, JOptionPane.OK_CANCEL_OPTION)
    return if (choice == JOptionPane.OK_OPTION) String(field.password) else null
  }
}
