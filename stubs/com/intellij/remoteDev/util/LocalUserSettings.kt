// Stand-in for the remote-development client's local user settings: the name the user joins under (the system user's by default).
package com.intellij.remoteDev.util

object LocalUserSettings {
  @JvmStatic
  var userName: String = System.getProperty("user.name")
}
