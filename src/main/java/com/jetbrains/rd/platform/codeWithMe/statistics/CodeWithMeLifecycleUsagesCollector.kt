package com.jetbrains.rd.platform.codeWithMe.statistics

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.codeWithMe.model.RdUserModel

// Usage statistics of the session's life: each event goes to the log with its data
object CodeWithMeLifecycleUsagesCollector {
  private val logger = Logger.getInstance(CodeWithMeLifecycleUsagesCollector::class.java)

  private fun log(event: String, vararg data: Any?) = logger.info("cwm.lifecycle $event ${data.joinToString(" ")}")

  object CodeWithMeLifecycleLogger {
    fun onCircleLeftClickStart(user: RdUserModel) = log("circle.left.click.start", user.userId.clientIdValue)
    fun onCircleLeftClickStop(user: RdUserModel) = log("circle.left.click.stop", user.userId.clientIdValue)
    fun onCircleRightClick(user: RdUserModel) = log("circle.right.click", user.userId.clientIdValue)
  }
}
