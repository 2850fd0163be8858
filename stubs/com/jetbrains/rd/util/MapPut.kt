// Stand-in for the rd framework's lifetime-bound map entry: put for as long as the lifetime lasts.
package com.jetbrains.rd.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun <K : Any, V : Any> MutableMap<K, V>.put(lifetime: Lifetime, key: K, value: V) {
  put(key, value)
  lifetime.onTermination { remove(key, value) }
}
