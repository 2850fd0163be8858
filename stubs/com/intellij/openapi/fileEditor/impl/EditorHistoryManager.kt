// Stand-in for the IDE platform's editor history: the marker of files kept in it.
package com.intellij.openapi.fileEditor.impl

class EditorHistoryManager {
  interface IncludeInEditorHistoryFile
}
