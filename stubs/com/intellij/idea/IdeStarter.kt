// Stand-in for the IDE platform's default application starter; the host example runs the descriptor's appStarter with its command line.
package com.intellij.idea

open class IdeStarter {
  /** The IDE's own start (frame, welcome screen) is the host's: nothing to do here. */
  open suspend fun start(args: List<String>) {}
}
