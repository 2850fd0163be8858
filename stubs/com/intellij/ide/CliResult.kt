// Stand-in for the IDE platform's answer to a command line passed on by a second launch.
package com.intellij.ide

class CliResult(val exitCode: Int, val message: String?) {
  override fun toString(): String = "CliResult($exitCode, $message)"

  companion object {
    @JvmField
    val OK: CliResult = CliResult(0, null)
  }
}
