// Stand-in for the IDE platform's document: an editable text with a modification stamp.
package com.intellij.openapi.editor

interface Document {
  val modificationStamp: Long
}
