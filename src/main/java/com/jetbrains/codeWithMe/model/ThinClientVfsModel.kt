package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.util.reactive.Signal

/** The client file system's part of the protocol: file properties sent by the backend, a file's content asked of it. */
class ThinClientVfsModel {
  val fileProperties: Signal<RdFilePropertiesChange> = Signal()
  val fileContent: RdCall<RdFileId, ByteArray> = RdCall()
}

/** New properties of a backend file (null once the backend forgets it). */
data class RdFilePropertiesChange(val fileId: RdFileId, val properties: RdFileProperties?)
