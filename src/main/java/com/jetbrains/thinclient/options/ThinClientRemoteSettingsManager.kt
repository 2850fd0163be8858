package com.jetbrains.thinclient.options

import com.intellij.openapi.Disposable
import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.project.Project
import com.intellij.openapi.util.Disposer
import com.jetbrains.codeWithMe.model.ConfigurableInfo
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import java.util.concurrent.ConcurrentHashMap
import javax.swing.JComponent

/**
 * The client's side of the backend settings, one per client session: the settings session sent to the backend, and
 * per project the views of pages kept for reuse (newest first) until they are given back.
 */
class ThinClientRemoteSettingsManager(private val session: ClientAppSession) : Disposable {
  val settingsSession: RemoteSettingsSession by lazy {
    RemoteSettingsSession(listOf(ConfigurableInfo(ROOT_ID, "Backend Settings"))).also(session.protocol::send)
  }

  private val caches = ConcurrentHashMap<Any, DirectTransferComponentsCache>()

  fun getDirectTransferComponentsCache(project: Project?): DirectTransferComponentsCache =
    caches.computeIfAbsent(project ?: Unit) { key ->
      project?.let { Disposer.register(it) { caches.remove(key)?.disposeAll() } }
      DirectTransferComponentsCache()
    }

  override fun dispose() {
    caches.values.forEach { it.disposeAll() }
    caches.clear()
  }

  /** Views of pages kept for reuse, newest first; a view's disposer runs once it is dropped from the cache. */
  class DirectTransferComponentsCache {
    private val components = LinkedHashMap<JComponent, () -> Unit>()

    @Synchronized
    fun putAsFirst(component: JComponent, disposer: () -> Unit) {
      val rest = LinkedHashMap(components)
      rest.remove(component)
      components.clear()
      components[component] = disposer
      components.putAll(rest)
    }

    @Synchronized
    fun contains(component: JComponent): Boolean = components.containsKey(component)

    fun remove(component: JComponent) {
      val disposer = synchronized(this) { components.remove(component) } ?: return
      disposer()
    }

    fun disposeAll() {
      val disposers = synchronized(this) { components.values.toList().also { components.clear() } }
      disposers.forEach { it() }
    }
  }

  companion object {
    const val ROOT_ID = "thinclient.remote.settings"

    @JvmStatic
    fun getInstance(session: ClientAppSession): ThinClientRemoteSettingsManager = session.getService(ThinClientRemoteSettingsManager::class.java)
  }
}

/** The backend's root settings page, as the settings command opens it. */
class ThinClientRemoteSettingsRootConfigurable private constructor(manager: ThinClientRemoteSettingsManager, session: ClientAppSession) :
  ThinClientRemoteConfigurable(manager.settingsSession, session, manager.settingsSession.configurables.first()) {
  constructor(session: ClientAppSession) : this(ThinClientRemoteSettingsManager.getInstance(session), session)

  constructor() : this(com.jetbrains.thinclient.getFrontendAppSession())
}
