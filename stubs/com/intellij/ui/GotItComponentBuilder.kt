// Stand-in for the IDE platform's "got it" tooltip builder: a header, a text with links, built into a balloon.
package com.intellij.ui

import com.intellij.openapi.Disposable
import com.intellij.openapi.ui.popup.Balloon
import com.intellij.openapi.ui.popup.BalloonBuilder
import javax.swing.BoxLayout
import javax.swing.JButton
import javax.swing.JLabel
import javax.swing.JPanel

class GotItTextBuilder {
  internal val links = LinkedHashMap<String, () -> Unit>()

  /**
   * Returns the bare text, which build shows as a separate button; the platform's builder returns
   * link markup inside the text.
   */
  fun link(text: String, action: () -> Unit): String {
    links[text] = action
    return text
  }
}

class GotItComponentBuilder(textSupplier: GotItTextBuilder.() -> String) {
  private val textBuilder = GotItTextBuilder()
  private val text = textBuilder.textSupplier()
  private var header: String? = null
  private var showButton = true

  fun withHeader(header: String): GotItComponentBuilder = apply { this.header = header }

  fun showButton(show: Boolean): GotItComponentBuilder = apply { showButton = show }

  /**
   * parentDisposable is ignored here.
   */
  fun build(parentDisposable: Disposable, builder: BalloonBuilder.() -> Unit): Balloon {
    val settings = BalloonBuilder().apply(builder)
    val panel = JPanel().apply { layout = BoxLayout(this, BoxLayout.Y_AXIS) }
    val balloon = Balloon(panel)
    header?.let { panel.add(JLabel(it)) }
    panel.add(JLabel(text.takeIf { it !in textBuilder.links } ?: ""))
    for ((linkText, action) in textBuilder.links) {
      panel.add(JButton(linkText).apply {
        addActionListener {
          action()
          if (settings.hideOnLinkClick) balloon.hide()
        }
      })
    }
    if (showButton) panel.add(JButton("Got It").apply { addActionListener { balloon.hide() } })
    return balloon
  }
}
