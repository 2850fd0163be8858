package com.jetbrains.thinclient.starter

import com.intellij.ide.AppLifecycleListener
import com.intellij.openapi.application.ApplicationManager
import kotlinx.coroutines.coroutineScope

/** The thin client's application starter: `<id> <join link>` connects to the backend that the link names. */
class ThinClientStarter : ThinClientStarterBase() {
  override suspend fun start(args: List<String>) {
    premain(args)
    super.start(args)
    val app = ApplicationManager.getApplication()
    coroutineScope { openProjectIfNeeded(args, app, this, app.messageBus.syncPublisher(AppLifecycleListener::class.java)) }
  }
}
