// Stand-in for the IDE platform's message bundle: messages from a properties bundle on the class path; like the
// platform, a key the bundle doesn't hold (or a bundle that isn't there) gives "!key!".
package com.intellij

import java.text.MessageFormat
import java.util.MissingResourceException
import java.util.ResourceBundle

open class DynamicBundle(private val pathToBundle: String) {
  fun getMessage(key: String, vararg params: Any?): String {
    val pattern = try {
      ResourceBundle.getBundle(pathToBundle, java.util.Locale.ROOT, javaClass.classLoader).getString(key)
    }
    catch (e: MissingResourceException) {
      return "!$key!"
    }
    return if (params.isEmpty()) pattern else MessageFormat.format(pattern, *params)
  }
}
