// Stand-in for the IDE platform's save-and-sync handler: only the save task that its listeners receive.
package com.intellij.ide

abstract class SaveAndSyncHandler {
  class SaveTask(@JvmField val forceSavingAllSettings: Boolean = false)
}
