package com.intellij.cwm.plugin.common.control.following

import com.intellij.openapi.components.service
import com.intellij.openapi.project.Project

// Marks in the editors where the other users are; created once users come
class CodeWithMeEditorMarkService(val project: Project) {
  companion object {
    fun getInstance(project: Project): CodeWithMeEditorMarkService = project.service()
  }
}
