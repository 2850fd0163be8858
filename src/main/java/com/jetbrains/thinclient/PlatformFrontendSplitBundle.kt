/*
 * Looks up localized messages by key in the PlatformFrontendSplitBundle resource bundle and fills
 * their placeholders from the given parameters.
 */
package com.jetbrains.thinclient

import com.intellij.DynamicBundle
import org.jetbrains.annotations.Nls
import org.jetbrains.annotations.NonNls
import org.jetbrains.annotations.PropertyKey

@NonNls
private const val BUNDLE = "messages.PlatformFrontendSplitBundle"

object PlatformFrontendSplitBundle : DynamicBundle(BUNDLE) {
  @Nls
  fun message(@PropertyKey(resourceBundle = BUNDLE) key: String, vararg params: Any): String = getMessage(key, *params)
}
