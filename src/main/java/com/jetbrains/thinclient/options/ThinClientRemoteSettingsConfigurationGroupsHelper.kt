/*
 * Looks up a backend page id in the settings session's page tree and hands out one client page per
 * project and id. Each page is cached until its project is disposed.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.options.Configurable
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import java.util.concurrent.ConcurrentHashMap

/** Finds the client page of a backend page id in the settings session (made once per project and id). */
class ThinClientRemoteSettingsConfigurationGroupsHelper(private val session: ClientAppSession) {
  /**
   * Keyed by project and id. Entries with a null project are never removed, since only a project
   * registers a removal.
   */
  private val configurables = ConcurrentHashMap<Pair<Project?, String>, Configurable>()

  fun getConfigurableFromId(project: Project?, id: String): Configurable? {
    val settingsSession = ThinClientRemoteSettingsManager.getInstance(session).settingsSession
    // The tree is searched before the cache, so an unknown id returns null and creates no cache
    // entry.
    val info = find(settingsSession.configurables, id) ?: return null
    return configurables.computeIfAbsent(project to id) { key ->
      project?.let { Disposer.register(it) { configurables.remove(key) } }
      ThinClientRemoteConfigurable(settingsSession, session, info)
    }
  }

  /**
   * Searches depth first, a page before its children and in list order, so the first match wins
   * when ids repeat; null children count as none.
   */
  private fun find(infos: List<ConfigurableInfo>, id: String): ConfigurableInfo? {
    for (info in infos) {
      if (info.id == id) return info
      find(info.children.orEmpty(), id)?.let { return it }
    }
    return null
  }

  companion object {
    @JvmStatic
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsConfigurationGroupsHelper =
      session.getService(ThinClientRemoteSettingsConfigurationGroupsHelper::class.java)
  }
}
