/*
 * Presents a backend settings page and a client page as one page. The title and parent come from
 * the backend page. The backend view sits in the center with the client view below it. Modified,
 * apply, reset and dispose go to both pages, backend first.
 */
package com.jetbrains.thinclient.options

import com.intellij.openapi.options.Configurable
import com.intellij.openapi.options.ex.HierarchicalConfigurable
import java.awt.BorderLayout
import javax.swing.JComponent
import javax.swing.JPanel

/** A backend page with a client page added under it: both shown one above the other, modified/apply/reset for both. */
class ThinClientCompositeConfigurableWrapper(private val remote: ThinClientRemoteConfigurable, private val local: Configurable) :
  HierarchicalConfigurable {
  override fun getDisplayName(): String = remote.displayName

  override fun getParentId(): String? = remote.parentId

  /**
   * Adding a child makes a new wrapper with the same backend page and the child as its client
   * page, replacing the current client page rather than stacking it; a null child returns this
   * wrapper.
   */
  override fun addChild(configurable: Configurable?): HierarchicalConfigurable =
    if (configurable != null) ThinClientCompositeConfigurableWrapper(remote, configurable) else this

  override fun createComponent(): JComponent = JPanel(BorderLayout()).apply {
    remote.createComponent()?.let { add(it, BorderLayout.CENTER) }
    local.createComponent()?.let { add(it, BorderLayout.SOUTH) }
  }

  /**
   * A change on either side counts as a change.
   */
  override fun isModified(): Boolean = remote.isModified || local.isModified

  override fun apply() {
    remote.apply()
    local.apply()
  }

  override fun reset() {
    remote.reset()
    local.reset()
  }

  override fun disposeUIResources() {
    remote.disposeUIResources()
    local.disposeUIResources()
  }
}
