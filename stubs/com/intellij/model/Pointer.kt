// Stand-in for the IDE platform's pointer: a handle that gives back its object (or null once it is gone).
package com.intellij.model

fun interface Pointer<T : Any> {
  fun dereference(): T?
}
