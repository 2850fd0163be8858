// Stand-in for the IDE platform's log-uploader extension: a plug-in's provider of extra log folders to collect.
package com.intellij.ide.logsUploader

import com.intellij.openapi.extensions.ExtensionPointName
import com.intellij.openapi.project.Project
import java.nio.file.Path

interface LogProvider {
  fun getAdditionalLogFiles(project: Project?): List<LogsEntry>

  data class LogsEntry(val entryName: String, val files: List<Path>)

  companion object {
    @JvmField
    val EP: ExtensionPointName<LogProvider> = ExtensionPointName("com.intellij.logsUploader.logProvider")
  }
}
