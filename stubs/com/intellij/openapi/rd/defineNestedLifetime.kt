// Stand-in for the rd platform's bridge from a Disposable to a lifetime (ended when the Disposable is disposed).
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.util.lifetime.LifetimeDefinition

fun Disposable.defineNestedLifetime(): LifetimeDefinition {
  val lifetime = LifetimeDefinition()
  Disposer.register(this, Disposable { lifetime.terminate() })
  return lifetime
}
