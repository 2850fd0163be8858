// Stand-in for the IDE platform's application: its service registry and message bus, filled by the host example.
package com.intellij.openapi.application

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.MessageBus
import java.util.concurrent.ConcurrentHashMap

open class Application(val appSession: ClientAppSession) {
  val messageBus: MessageBus = MessageBus()
  val actionManager: ActionManager = ActionManager()
  val isHeadlessEnvironment: Boolean get() = java.awt.GraphicsEnvironment.isHeadless()
  /** The host example never disposes its application. */
  val isDisposed: Boolean get() = false

  /** Runs a write action: under the application's one write lock. */
  fun runWriteAction(action: Runnable) = synchronized(this) { action.run() }

  private val userData = com.intellij.openapi.util.UserDataHolderBase()

  fun <T> putUserData(key: com.intellij.openapi.util.Key<T>, value: T?) = userData.putUserData(key, value)

  fun <T> getUserData(key: com.intellij.openapi.util.Key<T>): T? = userData.getUserData(key)

  private val serviceClasses = ConcurrentHashMap<Class<*>, Class<*>>()
  private val services = ConcurrentHashMap<Class<*>, Any>()

  fun registerService(serviceInterface: Class<*>, implementation: Class<*>) {
    serviceClasses[serviceInterface] = implementation
  }

  /** An extension declared in the descriptor: its class, created on first look-up, and its attributes. */
  class ExtensionBean(val className: String, val attributes: Map<String, String>) {
    val instance: Any by lazy { newInstance(Class.forName(className)) }
  }

  private val extensionBeans = ConcurrentHashMap<String, MutableList<ExtensionBean>>()

  fun registerExtension(pointName: String, bean: ExtensionBean) {
    extensionBeans.computeIfAbsent(pointName) { java.util.concurrent.CopyOnWriteArrayList() }.add(bean)
  }

  fun extensionBeans(pointName: String): List<ExtensionBean> = extensionBeans[pointName].orEmpty()

  fun extensions(pointName: String): List<Any> = extensionBeans(pointName).map { it.instance }

  fun <T : Any> getService(serviceClass: Class<T>): T {
    val implementation = serviceClasses[serviceClass] ?: serviceClass
    @Suppress("UNCHECKED_CAST")
    return services.computeIfAbsent(serviceClass) { newInstance(implementation) } as T
  }

  companion object {
    /** Creates a registered class: a Kotlin object's instance, or through its no-argument constructor. */
    @JvmStatic
    fun newInstance(type: Class<*>): Any =
      type.declaredFields.firstOrNull { it.name == "INSTANCE" && java.lang.reflect.Modifier.isStatic(it.modifiers) }?.get(null)
      ?: type.getDeclaredConstructor().apply { isAccessible = true }.newInstance()
  }
}

object ApplicationManager {
  private var application: Application? = null

  @JvmStatic
  fun getApplication(): Application = application ?: error("no application")

  @JvmStatic
  fun setApplication(app: Application) {
    application = app
  }
}
