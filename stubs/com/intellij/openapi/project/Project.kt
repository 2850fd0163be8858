// Stand-in for the IDE platform's project: a folder opened by the host example, with its project services and message bus.
package com.intellij.openapi.project

import com.intellij.openapi.Disposable
import com.intellij.util.messages.MessageBus
import java.util.concurrent.ConcurrentHashMap

open class Project(val basePath: String?) : Disposable {
  open val name: String get() = basePath?.let { java.io.File(it).name } ?: "default"
  val messageBus: MessageBus = MessageBus()
  var isDisposed: Boolean = false
    private set

  init {
    openProjects.add(this)
  }

  private val serviceClasses = ConcurrentHashMap<Class<*>, Class<*>>()
  private val services = ConcurrentHashMap<Class<*>, Any>()

  fun registerService(serviceInterface: Class<*>, implementation: Class<*>) {
    serviceClasses[serviceInterface] = implementation
  }

  fun <T : Any> getService(serviceClass: Class<T>): T {
    val implementation = serviceClasses[serviceClass] ?: serviceClass
    @Suppress("UNCHECKED_CAST")
    return services.computeIfAbsent(serviceClass) {
      val constructor = implementation.declaredConstructors.minBy { it.parameterCount }.apply { isAccessible = true }
      if (constructor.parameterCount == 1) constructor.newInstance(this) else constructor.newInstance()
    } as T
  }

  override fun dispose() {
    isDisposed = true
    openProjects.remove(this)
  }

  companion object {
    /** The projects made and not disposed yet, oldest first. */
    @JvmStatic
    val openProjects: MutableList<Project> = java.util.concurrent.CopyOnWriteArrayList()
  }
}
