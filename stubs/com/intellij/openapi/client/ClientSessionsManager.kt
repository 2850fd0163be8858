// Stand-in for the IDE platform's client sessions manager: the application's client session, made by the host example.
package com.intellij.openapi.client

import com.intellij.openapi.application.ApplicationManager

object ClientSessionsManager {
  @JvmStatic
  fun getAppSession(): ClientAppSession? = ApplicationManager.getApplication().appSession
}
