// Stand-in for the rd platform's file-type conversion: the client's file type registered under the model's name, if any.
package com.jetbrains.rd.lang

import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.fileTypes.FileTypeManager
import com.jetbrains.rd.ide.model.RdFileType

fun RdFileType.fromModel(): FileType? = FileTypeManager.findFileTypeByName(name)
