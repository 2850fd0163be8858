// Stand-in for the rd framework's serializers and identities: what a protocol is made with (models go as text here).
package com.jetbrains.rd.framework

class Serializers(val marshallersProvider: Any) {
  private val registered = java.util.concurrent.CopyOnWriteArrayList<Class<*>>()

  fun register(type: Class<*>) {
    registered.add(type)
  }
}

enum class IdKind { Client, Server }

class Identities(val kind: IdKind)
