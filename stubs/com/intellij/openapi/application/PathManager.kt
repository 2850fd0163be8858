// Stand-in for the IDE platform's path manager: the log folder, from the `idea.log.path` system property as in the
// platform, else `log` under the temporary folder.
package com.intellij.openapi.application

import java.nio.file.Path

object PathManager {
  @JvmStatic
  fun getLogDir(): Path = Path.of(System.getProperty("idea.log.path") ?: Path.of(System.getProperty("java.io.tmpdir"), "log").toString())
}
