package com.jetbrains.thinclient.connect

import com.intellij.openapi.diagnostic.Logger
import java.net.URI

/** Takes the join link the client was started (or launched again) with, until its flow is launched. */
class ClientLinkHandler private constructor() {
  @Volatile
  var handledLink: URI? = null
    private set

  @Volatile
  var isHandling: Boolean = false
    private set

  fun handleLink(link: String) {
    val uri = URI.create(link)
    LOG.info("handling join link ${uri.scheme}://${uri.authority}")
    handledLink = uri
    isHandling = true
  }

  fun finishLinkHandling() {
    isHandling = false
  }

  companion object {
    private val LOG = Logger.getInstance(ClientLinkHandler::class.java)

    @JvmStatic
    val instance: ClientLinkHandler = ClientLinkHandler()
  }
}
