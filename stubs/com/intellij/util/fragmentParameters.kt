// Stand-in for the IDE platform's URI helper: the name=value pairs of a URI's fragment.
package com.intellij.util

import java.net.URI

val URI.fragmentParameters: Map<String, String>
  get() = fragment.orEmpty().split('&').filter { it.isNotEmpty() }
    .associate { it.substringBefore('=') to it.substringAfter('=', "") }
