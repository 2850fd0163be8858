package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.Protocol
import java.util.concurrent.ConcurrentHashMap

/** The protocol model of one project on the client: its parts are made on first use and sent to the backend, whose side binds them. */
class FrontendProjectModel(private val protocol: Protocol, val projectPath: String?) {
  private val extensions = ConcurrentHashMap<Class<*>, Any>()

  fun <T : Any> getOrCreateExtension(type: Class<T>, create: () -> T): T =
    type.cast(extensions.computeIfAbsent(type) { create().also(protocol::send) })
}

/** A project as the backend names it: by its folder. */
data class RdProjectId(val path: String)
