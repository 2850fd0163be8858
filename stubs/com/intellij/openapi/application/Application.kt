// Stand-in for the IDE platform's application: its service registry and message bus, filled by the host example.
package com.intellij.openapi.application

import com.intellij.openapi.client.ClientAppSession
import com.intellij.util.messages.MessageBus
import java.util.concurrent.ConcurrentHashMap

open class Application(val appSession: ClientAppSession) {
  val messageBus: MessageBus = MessageBus()

  private val serviceClasses = ConcurrentHashMap<Class<*>, Class<*>>()
  private val services = ConcurrentHashMap<Class<*>, Any>()

  fun registerService(serviceInterface: Class<*>, implementation: Class<*>) {
    serviceClasses[serviceInterface] = implementation
  }

  fun <T : Any> getService(serviceClass: Class<T>): T {
    val implementation = serviceClasses[serviceClass] ?: serviceClass
    @Suppress("UNCHECKED_CAST")
    return services.computeIfAbsent(serviceClass) { implementation.getDeclaredConstructor().apply { isAccessible = true }.newInstance() } as T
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
