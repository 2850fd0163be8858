// Stand-in for the IDE platform's document manager: the document loaded for a file, if any (none are loaded here).
package com.intellij.openapi.fileEditor

import com.intellij.openapi.editor.Document
import com.intellij.openapi.vfs.VirtualFile

open class FileDocumentManager {
  open fun getCachedDocument(file: VirtualFile): Document? = null

  companion object {
    private val instance = FileDocumentManager()

    @JvmStatic
    fun getInstance(): FileDocumentManager = instance
  }
}
