// Stand-in for the IDE platform's data keys and data sinks: typed names of what a component tells the actions run in it
// (selection, files, clipboard providers), and the shortcut sets those actions are bound to.
package com.intellij.openapi.actionSystem

import com.intellij.ide.CopyProvider
import com.intellij.ide.CutProvider
import com.intellij.ide.DeleteProvider
import com.intellij.ide.PasteProvider
import com.intellij.openapi.vfs.VirtualFile
import java.awt.Component
import java.awt.event.KeyEvent
import javax.swing.KeyStroke

class DataKey<T> private constructor(val name: String) {
  @Suppress("UNCHECKED_CAST")
  fun getData(dataContext: DataContext): T? = dataContext.getData(name) as T?

  companion object {
    @JvmStatic
    fun <T> create(name: String): DataKey<T> = DataKey(name)
  }
}

/** Collects what a component tells: key to value. */
class DataSink {
  internal val values = LinkedHashMap<String, Any?>()

  operator fun <T : Any> set(key: DataKey<T>, data: T?) {
    if (data != null) values.putIfAbsent(key.name, data)
  }
}

/** A component (or a part that stands for one) that tells its data to the actions run in it. */
interface UiDataProvider {
  fun uiDataSnapshot(sink: DataSink)

  companion object {
    /** The data of the nearest provider among the component and its ancestors (set as its client property `UiDataProvider`). */
    @JvmStatic
    fun dataContext(component: Component): DataContext {
      var current: Component? = component
      while (current != null) {
        val provider = (current as? UiDataProvider) ?: (current as? javax.swing.JComponent)?.getClientProperty(UiDataProvider::class.java) as? UiDataProvider
        if (provider != null) {
          val sink = DataSink().also(provider::uiDataSnapshot)
          return DataContext { sink.values[it] }
        }
        current = current.parent
      }
      return DataContext { null }
    }
  }
}

object CommonDataKeys {
  @JvmField val VIRTUAL_FILE: DataKey<VirtualFile> = DataKey.create("virtualFile")
  @JvmField val VIRTUAL_FILE_ARRAY: DataKey<Array<VirtualFile>> = DataKey.create("virtualFileArray")
}

object PlatformCoreDataKeys {
  @JvmField val SELECTED_ITEM: DataKey<Any> = DataKey.create("selectedItem")
  @JvmField val SELECTED_ITEMS: DataKey<Array<*>> = DataKey.create("selectedItems")
}

object PlatformDataKeys {
  @JvmField val COPY_PROVIDER: DataKey<CopyProvider> = DataKey.create("copyProvider")
  @JvmField val CUT_PROVIDER: DataKey<CutProvider> = DataKey.create("cutProvider")
  @JvmField val PASTE_PROVIDER: DataKey<PasteProvider> = DataKey.create("pasteProvider")
  @JvmField val DELETE_ELEMENT_PROVIDER: DataKey<DeleteProvider> = DataKey.create("deleteElementProvider")
}

class ShortcutSet(vararg val keyStrokes: KeyStroke)

object CommonShortcuts {
  @JvmField val ESCAPE = ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ESCAPE, 0))
  @JvmField val ENTER = ShortcutSet(KeyStroke.getKeyStroke(KeyEvent.VK_ENTER, 0))
}
