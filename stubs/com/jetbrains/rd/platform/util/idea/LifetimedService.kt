// Stand-in for the rd platform's lifetimed service: a service whose lifetime ends when it is disposed.
package com.jetbrains.rd.platform.util.idea

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

abstract class LifetimedService : Disposable {
  private val serviceLifetimeDefinition = LifetimeDefinition()
  protected val serviceLifetime: Lifetime get() = serviceLifetimeDefinition

  override fun dispose() = serviceLifetimeDefinition.terminate()
}
