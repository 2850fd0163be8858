// Stand-in for the IDE platform's extension point name: looks its extensions up in the application's registry,
// which the host example fills from the plug-in descriptor's <extensions> entries.
package com.intellij.openapi.extensions

import com.intellij.openapi.application.ApplicationManager
import java.util.function.Consumer

class ExtensionPointName<T : Any>(val name: String) {
  @Suppress("UNCHECKED_CAST")
  val extensionList: List<T> get() = ApplicationManager.getApplication().extensions(name) as List<T>

  val extensions: Array<Any> get() = extensionList.toTypedArray()

  fun forEachExtensionSafe(consumer: Consumer<in T>) {
    for (extension in extensionList) {
      try {
        consumer.accept(extension)
      }
      catch (e: Exception) {
        com.intellij.openapi.diagnostic.Logger.getInstance(ExtensionPointName::class.java).error(e)
      }
    }
  }

  companion object {
    @JvmStatic
    fun <T : Any> create(name: String): ExtensionPointName<T> = ExtensionPointName(name)
  }
}
