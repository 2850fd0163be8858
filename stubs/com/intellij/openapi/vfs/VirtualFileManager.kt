// Stand-in for the IDE platform's virtual file manager: file URLs and the topic of file-system change events.
package com.intellij.openapi.vfs

import com.intellij.openapi.vfs.newvfs.BulkFileListener

object VirtualFileManager {
  @JvmField
  val VFS_CHANGES: Class<BulkFileListener> = BulkFileListener::class.java

  @JvmStatic
  fun constructUrl(protocol: String, path: String): String = "$protocol://$path"
}
