// Stand-in for the IDE platform's file events: a change of one file, and a change of one of its properties.
package com.intellij.openapi.vfs.newvfs.events

import com.intellij.openapi.vfs.VirtualFile

abstract class VFileEvent(val requestor: Any?) {
  abstract val file: VirtualFile
}

class VFilePropertyChangeEvent(requestor: Any?, override val file: VirtualFile, val propertyName: String, val oldValue: Any?, val newValue: Any?) : VFileEvent(requestor) {
  override fun toString(): String = "VFilePropertyChangeEvent($propertyName: $oldValue -> $newValue)"
}
