// Stand-in for the IDE platform's balloon: a small window with a message, shown beside a point; a Swing popup here.
package com.intellij.openapi.ui.popup

import com.intellij.ui.awt.RelativePoint
import javax.swing.JComponent
import javax.swing.Popup
import javax.swing.PopupFactory

open class Balloon(private val content: JComponent) {
  enum class Position { below, above, atLeft, atRight }

  private var popup: Popup? = null

  fun show(target: RelativePoint, position: Position) {
    val at = target.screenPoint
    if (position == Position.below) at.translate(0, target.originalComponent.height)
    popup = PopupFactory.getSharedInstance().getPopup(target.originalComponent, content, at.x, at.y).also { it.show() }
  }

  fun hide() {
    popup?.hide()
    popup = null
  }
}

/** Collects a balloon's settings before it is built. */
open class BalloonBuilder {
  var hideOnClickOutside = false
  var showCallout = true
  var hideOnLinkClick = false

  fun setHideOnClickOutside(hide: Boolean): BalloonBuilder = apply { hideOnClickOutside = hide }
  fun setShowCallout(show: Boolean): BalloonBuilder = apply { showCallout = show }
  fun setHideOnLinkClick(hide: Boolean): BalloonBuilder = apply { hideOnLinkClick = hide }
}
