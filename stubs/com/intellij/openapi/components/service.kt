// Stand-in for the IDE platform's service look-ups: application and project services from the registries the host fills.
package com.intellij.openapi.components

import com.intellij.openapi.application.ApplicationManager
import com.intellij.openapi.project.Project

inline fun <reified T : Any> service(): T = ApplicationManager.getApplication().getService(T::class.java)

inline fun <reified T : Any> Project.service(): T = getService(T::class.java)

inline fun <reified T : Any> com.intellij.openapi.application.Application.service(): T = getService(T::class.java)
