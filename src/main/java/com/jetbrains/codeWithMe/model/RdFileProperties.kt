package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.ide.model.RdFileType

/** The properties of a backend file as the backend sends them. */
class RdFileProperties(
  val path: String,
  val name: String,
  val length: Long,
  val isWritable: Boolean,
  val isValid: Boolean,
  val content: ByteArray? = null,
  val fileType: RdFileType? = null,
  val isSplitForbidden: Boolean = false,
) {
  override fun toString(): String = "RdFileProperties(path=$path, isWritable=$isWritable, isValid=$isValid)"
}
