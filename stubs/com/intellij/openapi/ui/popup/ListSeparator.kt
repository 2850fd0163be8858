// Stand-in for the IDE platform's list separator (an optional caption between list items).
package com.intellij.openapi.ui.popup

open class ListSeparator(val text: String? = null)
