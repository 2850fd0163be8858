// Stand-in for the rd platform's contract of a virtual file that stands for a file on the other side of the protocol.
package com.jetbrains.rd.ide.vfs

import com.jetbrains.rd.ide.model.RdFileId

interface IProtocolVirtualFile {
  val fileId: RdFileId
}
