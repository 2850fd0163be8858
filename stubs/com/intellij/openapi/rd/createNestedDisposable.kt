// Stand-in for the rd platform's bridge from a lifetime to a Disposable (disposed when the lifetime ends).
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.createNestedDisposable(debugName: String = "lifetimeToDisposable"): Disposable {
  val nested = createNested()
  return Disposable { nested.terminate() }
}
