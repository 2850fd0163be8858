// Stand-in for the IDE platform's file type registry (no file types are registered here).
package com.intellij.openapi.fileTypes

object FileTypeManager {
  private val fileTypes = java.util.concurrent.ConcurrentHashMap<String, FileType>()

  @JvmStatic
  fun findFileTypeByName(name: String): FileType? = fileTypes[name]
}
