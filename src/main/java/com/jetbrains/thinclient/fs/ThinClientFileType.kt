package com.jetbrains.thinclient.fs

import com.intellij.openapi.fileTypes.FileType

/** The file type of a backend file whose own type the client doesn't know. */
object ThinClientFileType : FileType {
  override fun getName(): String = "ThinClientFile"
}
