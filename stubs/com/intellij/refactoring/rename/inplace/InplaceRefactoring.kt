// Stand-in for the IDE platform's in-place refactoring: only its headless balloon switch.
package com.intellij.refactoring.rename.inplace

class InplaceRefactoring {
  companion object {
    @Volatile
    var showBalloonInHeadlessMode: Boolean = false
      private set

    @JvmStatic
    fun setShowBalloonInHeadlessMode(show: Boolean) {
      showBalloonInHeadlessMode = show
    }
  }
}
