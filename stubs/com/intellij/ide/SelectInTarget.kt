// Stand-in for the IDE platform's "select in" target: a view that can show a file selected.
package com.intellij.ide

interface SelectInTarget {
  override fun toString(): String
}
