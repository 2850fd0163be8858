// Stand-in for the IDE platform's contract of a virtual file that names its own file type.
package com.intellij.openapi.vfs

import com.intellij.openapi.fileTypes.FileType

interface VirtualFileWithAssignedFileType {
  fun getAssignedFileType(): FileType?
}
