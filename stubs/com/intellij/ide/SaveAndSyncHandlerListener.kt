// Stand-in for the IDE platform's save-and-sync listener topic.
package com.intellij.ide

interface SaveAndSyncHandlerListener {
  fun beforeRefresh() {}

  fun beforeSave(task: SaveAndSyncHandler.SaveTask, forceExecuteImmediately: Boolean) {}
}
