// Stand-in for the IDE platform's virtual file system: the protocol of its files' URLs.
package com.intellij.openapi.vfs

abstract class VirtualFileSystem {
  abstract val protocol: String
}
