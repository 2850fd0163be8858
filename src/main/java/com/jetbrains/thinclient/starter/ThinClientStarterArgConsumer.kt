package com.jetbrains.thinclient.starter

import com.intellij.openapi.extensions.ExtensionPointName
import kotlinx.coroutines.CoroutineScope

/** Takes a named argument of the client's command line (the starter removes it from the arguments it passes on). */
interface ThinClientStarterArgConsumer {
  val argName: String

  fun consume(value: String, cs: CoroutineScope?)

  companion object {
    @JvmField
    val EP: ExtensionPointName<ThinClientStarterArgConsumer> = ExtensionPointName("com.jetbrains.thinclient.starterArgConsumer")
  }
}
