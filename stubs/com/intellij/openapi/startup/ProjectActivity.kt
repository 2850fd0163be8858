// Stand-in for the IDE platform's project activity: run by the host example when it opens a project folder.
package com.intellij.openapi.startup

import com.intellij.openapi.project.Project

interface ProjectActivity {
  suspend fun execute(project: Project)
}
