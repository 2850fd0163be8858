// Stand-in for the IDE platform's project manager: the projects the host example opened, and the default project.
package com.intellij.openapi.project

import java.util.concurrent.CopyOnWriteArrayList

class ProjectManager private constructor() {
  private val opened = CopyOnWriteArrayList<Project>()
  val defaultProject: Project = Project(null)

  val openProjects: Array<Project> get() = opened.toTypedArray()

  fun projectOpened(project: Project) {
    opened.add(project)
  }

  companion object {
    private val instance = ProjectManager()

    @JvmStatic
    fun getInstance(): ProjectManager = instance
  }
}
