// Stand-in for the rd platform's project id conversion: the open project whose folder the id names (the newest).
package com.jetbrains.rd.platform

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.RdProjectId

fun RdProjectId.toProject(): Project? = Project.openProjects.lastOrNull { it.basePath == path && !it.isDisposed }
