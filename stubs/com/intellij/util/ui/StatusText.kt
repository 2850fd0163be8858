// Stand-in for the IDE platform's status text: the hint a component shows while it is empty.
package com.intellij.util.ui

open class StatusText {
  var text: String = ""
    private set

  fun setText(text: String): StatusText = apply { this.text = text }
}
