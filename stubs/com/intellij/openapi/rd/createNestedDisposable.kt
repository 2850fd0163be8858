// Stand-in for the IDE platform's bridge from lifetimes to Disposable: a Disposable that ends with the lifetime.
package com.intellij.openapi.rd

import com.intellij.openapi.Disposable
import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.createNestedDisposable(): Disposable {
  val nested = createNested()
  return Disposable { nested.terminate() }
}
