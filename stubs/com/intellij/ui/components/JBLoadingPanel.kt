// Stand-in for the IDE platform's loading panel: shows "Loading..." until loading stops, then its content panel.
package com.intellij.ui.components

import com.intellij.openapi.Disposable
import java.awt.BorderLayout
import java.awt.CardLayout
import java.awt.Component
import java.awt.LayoutManager
import javax.swing.JLabel
import javax.swing.JPanel
import javax.swing.SwingConstants

open class JBLoadingPanel(contentLayout: LayoutManager?, parent: Disposable) : JPanel(CardLayout()) {
  val contentPanel: JPanel = JPanel(contentLayout ?: BorderLayout())
  var isLoading: Boolean = false
    private set

  init {
    super.addImpl(JLabel("Loading...", SwingConstants.CENTER), LOADING, -1)
    super.addImpl(contentPanel, CONTENT, -1)
  }

  fun startLoading() {
    isLoading = true
    (this.layout as CardLayout).show(this, LOADING)
  }

  fun stopLoading() {
    isLoading = false
    (this.layout as CardLayout).show(this, CONTENT)
  }

  /** Components added to the loading panel go into its content panel. */
  override fun addImpl(comp: Component, constraints: Any?, index: Int) {
    contentPanel.add(comp, constraints, index)
  }

  private companion object {
    const val LOADING = "loading"
    const val CONTENT = "content"
  }
}
