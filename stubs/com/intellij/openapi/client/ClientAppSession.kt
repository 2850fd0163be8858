// Stand-in for the IDE platform's client application session: per-session services and the session's protocol to the backend.
package com.intellij.openapi.client

import com.jetbrains.rd.framework.Protocol
import java.util.concurrent.ConcurrentHashMap

open class ClientAppSession(val protocol: Protocol) {
  private val services = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> getService(serviceClass: Class<T>): T {
    @Suppress("UNCHECKED_CAST")
    return services.computeIfAbsent(serviceClass) {
      val constructor = serviceClass.declaredConstructors.first()
      constructor.isAccessible = true
      if (constructor.parameterCount == 1) constructor.newInstance(this) else constructor.newInstance()
    } as T
  }
}
