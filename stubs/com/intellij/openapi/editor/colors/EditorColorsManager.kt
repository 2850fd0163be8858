// Stand-in for the IDE platform's editor colour schemes: one global scheme with the editor font preferences
// (JetBrains Mono 13, as by default), and the scheme change topic.
package com.intellij.openapi.editor.colors

class FontPreferences {
  val regularSubFamily: String? = null
  val boldSubFamily: String? = null

  fun getFontFamily(): String = "JetBrains Mono"

  fun getSize2D(fontFamily: String): Float = 13f
}

class EditorColorsScheme {
  val fontPreferences: FontPreferences = FontPreferences()
}

class EditorColorsManager {
  val globalScheme: EditorColorsScheme = EditorColorsScheme()

  companion object {
    @JvmField
    val TOPIC: Class<EditorColorsListener> = EditorColorsListener::class.java

    private val instance = EditorColorsManager()

    @JvmStatic
    fun getInstance(): EditorColorsManager = instance
  }
}

fun interface EditorColorsListener {
  fun globalSchemeChange(scheme: EditorColorsScheme?)
}
