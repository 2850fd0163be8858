// Stand-in for the IDE platform's document-saving listener topic (the platform is not on these machines).
package com.intellij.openapi.fileEditor

interface FileDocumentManagerListener {
  fun beforeAllDocumentsSaving() {}
}
