// Stand-in for the IDE platform's logger: writes to standard error through java.util.logging.
package com.intellij.openapi.diagnostic

import java.util.logging.Level

open class Logger(private val name: String) {
  private val delegate = java.util.logging.Logger.getLogger(name)

  open fun info(message: String?) = delegate.info(message)
  open fun info(message: String?, t: Throwable?) = delegate.log(Level.INFO, message, t)
  open fun warn(message: String?) = delegate.warning(message)
  open fun warn(message: String?, t: Throwable?) = delegate.log(Level.WARNING, message, t)
  open fun warn(t: Throwable) = delegate.log(Level.WARNING, t.message, t)
  open fun error(message: String?) = delegate.severe(message)
  open fun error(message: String?, t: Throwable?) = delegate.log(Level.SEVERE, message, t)
  open fun error(t: Throwable) = delegate.log(Level.SEVERE, t.message, t)
  open fun debug(message: String?) = delegate.fine(message)
  open fun debug(t: Throwable?) = delegate.log(Level.FINE, t?.message, t)
  open fun debug(message: String?, t: Throwable?) = delegate.log(Level.FINE, message, t)
  open fun trace(message: String?) = delegate.finest(message)
  open val isDebugEnabled: Boolean get() = delegate.isLoggable(Level.FINE)
  open val isTraceEnabled: Boolean get() = delegate.isLoggable(Level.FINEST)

  companion object {
    @JvmStatic
    fun getInstance(name: String): Logger = Logger(name)

    // Uses the bare class name as the logger name, where the platform prefixes it with "#".
    @JvmStatic
    fun getInstance(type: Class<*>): Logger = Logger(type.name)
  }
}

inline fun <reified T : Any> logger(): Logger = Logger.getInstance(T::class.java)

fun Any.thisLogger(): Logger = Logger.getInstance(javaClass)

inline fun Logger.debug(lazyMessage: () -> String) {
  if (isDebugEnabled) debug(lazyMessage())
}

inline fun Logger.trace(lazyMessage: () -> String) {
  if (isTraceEnabled) trace(lazyMessage())
}
