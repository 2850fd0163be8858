package com.jetbrains.rdclient.ui

/** HTML helpers for the backend's rich text. */
object RichTextHtmlUtils {
  private val attributedPart = Regex("<attr name=\"([^\"]*)\">(.*?)</attr>", RegexOption.DOT_MATCHES_ALL)

  /** Shows the backend's attributed parts (`<attr name="...">text</attr>`) as highlighted spans; null for blank HTML. */
  @JvmStatic
  fun highlightAttributedParts(html: String): String? {
    if (html.isBlank()) return null
    return attributedPart.replace(html) { "<span class=\"${it.groupValues[1]}\">${it.groupValues[2]}</span>" }
  }
}
