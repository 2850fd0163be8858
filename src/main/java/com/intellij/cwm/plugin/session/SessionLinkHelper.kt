/*
 * Gets the running session's join link from the project's session host and copies it to the
 * clipboard. It logs the link on success and a warning on failure.
 */
package com.intellij.cwm.plugin.session

import com.intellij.cwm.plugin.host.SessionHost
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.project.Project
import java.awt.GraphicsEnvironment
import java.awt.Toolkit
import java.awt.datatransfer.StringSelection
import java.net.URI
import java.util.concurrent.CompletionStage

// Copies the running session's join link for the host to hand to guests
object SessionLinkHelper {
  private val logger = Logger.getInstance(SessionLinkHelper::class.java)

  /**
   * whenComplete returns a stage with the same outcome, so callers still see the link or the
   * error.
   */
  fun createLink(project: Project): CompletionStage<URI> =
    SessionHost.Provider.getInstance(project).joinLink().whenComplete { link, error ->
      if (link != null) copy(link.toString()) else logger.warn("no join link", error)
    }

  private fun copy(link: String) {
    logger.info("join link: $link")
    // A headless environment has no system clipboard, so there the link is only logged.
    if (!GraphicsEnvironment.isHeadless()) Toolkit.getDefaultToolkit().systemClipboard.setContents(StringSelection(link), null)
  }
}
