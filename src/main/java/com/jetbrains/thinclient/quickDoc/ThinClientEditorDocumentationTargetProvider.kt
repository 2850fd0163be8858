package com.jetbrains.thinclient.quickDoc

import com.intellij.openapi.project.Project
import com.jetbrains.rd.ide.model.TextControlId
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rd.util.lifetime.Lifetime

/** Gives the quick-documentation target of an editor offset; each new target's session ends when the next one starts. */
class ThinClientEditorDocumentationTargetProvider(val project: Project) {
  private var currentLifetime: LifetimeDefinition? = null

  @Synchronized
  fun getNextLifetime(): Lifetime {
    currentLifetime?.terminate()
    return LifetimeDefinition().also { currentLifetime = it }
  }

  internal fun documentationTargets(editorId: TextControlId, offset: Int): List<ThinClientDocumentationTarget> =
    listOf(ThinClientDocumentationTarget(this, editorId, offset))
}
