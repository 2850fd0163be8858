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
    return services.computeIfAbsent(serviceClass) { newInstance(implementation, this) } as T
  }

  override fun dispose() {
    isDisposed = true
    openProjects.remove(this)
  }

  companion object {
    /** Creates a class that the descriptor names, handing it the project where its constructor takes one. */
    @JvmStatic
    fun newInstance(type: Class<*>, project: Project?): Any {
      val constructor = type.declaredConstructors.firstOrNull { it.parameterTypes.contentEquals(arrayOf(Project::class.java)) }
                        ?: return com.intellij.openapi.application.Application.newInstance(type)
      return constructor.apply { isAccessible = true }.newInstance(project)
    }

    /** The projects made and not disposed yet, oldest first. */
    @JvmStatic
    val openProjects: MutableList<Project> = java.util.concurrent.CopyOnWriteArrayList()
  }
}
