// Stand-in for the IDE platform's message bus: a topic is a listener interface; the publisher calls every subscriber in order.
package com.intellij.util.messages

import java.lang.reflect.InvocationTargetException
import java.lang.reflect.Proxy
import java.util.concurrent.CopyOnWriteArrayList

class MessageBus {
  private val subscribers = LinkedHashMap<Class<*>, MutableList<Any>>()

  @Synchronized
  fun subscribe(topic: Class<*>, listener: Any) {
    subscribers.getOrPut(topic) { CopyOnWriteArrayList() }.add(topic.cast(listener))
  }

  @Synchronized
  fun <L : Any> syncPublisher(topic: Class<L>): L {
    val listeners = subscribers.getOrPut(topic) { CopyOnWriteArrayList() }
    return topic.cast(Proxy.newProxyInstance(topic.classLoader, arrayOf(topic)) { _, method, args ->
      if (method.declaringClass == Any::class.java) return@newProxyInstance method.invoke(listeners, *(args ?: emptyArray()))
      for (listener in listeners) {
        try {
          method.invoke(listener, *(args ?: emptyArray()))
        }
        catch (e: InvocationTargetException) {
          throw e.targetException
        }
      }
      null
    })
  }

  /** A connection through which a listener subscribes to a topic. */
  fun connect(): MessageBusConnection = MessageBusConnection(this)

  fun connect(parentDisposable: com.intellij.openapi.Disposable): MessageBusConnection = MessageBusConnection(this)

  /** A connection that lives as long as the bus. */
  fun simpleConnect(): MessageBusConnection = MessageBusConnection(this)
}

class MessageBusConnection(private val bus: MessageBus) {
  fun <L : Any> subscribe(topic: Class<L>, handler: L) = bus.subscribe(topic, handler)
}
