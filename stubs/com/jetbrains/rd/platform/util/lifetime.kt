// Stand-in for the rd platform's project lifetime: one lifetime per project, ended when the project is disposed
// through it (the host example keeps its projects open until it quits).
package com.jetbrains.rd.platform.util

import com.intellij.openapi.project.Project
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import java.util.Collections
import java.util.WeakHashMap

private val projectLifetimes = Collections.synchronizedMap(WeakHashMap<Project, LifetimeDefinition>())

val Project.lifetime: Lifetime get() = projectLifetimes.getOrPut(this) { LifetimeDefinition() }
