// Stand-in for the IDE platform's dialog builder: a modal JDialog with a centre panel and OK/Cancel buttons; OK runs the
// centre panel's checks (its UI DSL panels' validation on apply) and closes only when they pass.
package com.intellij.openapi.ui

import java.awt.BorderLayout
import java.awt.Component
import java.awt.Container
import java.awt.FlowLayout
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JDialog
import javax.swing.JOptionPane
import javax.swing.JPanel

open class DialogBuilder {
  private var centerPanel: JComponent? = null
  private var title: String? = null
  private val actions = mutableListOf<CustomizableAction>()

  class CustomizableAction(val exitCode: Int) {
    var text: String = ""
      private set

    fun setText(text: String) {
      this.text = text
    }
  }

  fun setCenterPanel(panel: JComponent) {
    centerPanel = panel
  }

  fun setTitle(title: String) {
    this.title = title
  }

  fun addOkAction(): CustomizableAction = CustomizableAction(OK_EXIT_CODE).also { actions.add(it) }

  fun addCancelAction(): CustomizableAction = CustomizableAction(CANCEL_EXIT_CODE).also { actions.add(it) }

  /** The messages of the centre panel's failed checks; empty when OK may close the dialog. */
  fun validatePanels(): List<ValidationInfo> = centerPanel?.let { panel -> dialogPanels(panel).flatMap { it.validateAll() } }.orEmpty()

  /** Shows the dialog modally; returns the exit code of the button that closed it. */
  fun show(): Int {
    var exitCode = CANCEL_EXIT_CODE
    val dialog = JDialog(null as java.awt.Frame?, title, true)
    val buttons = JPanel(FlowLayout(FlowLayout.RIGHT))
    for (action in actions) {
      buttons.add(JButton(action.text).apply {
        addActionListener {
          if (action.exitCode == OK_EXIT_CODE) {
            val errors = validatePanels()
            if (errors.isNotEmpty()) return@addActionListener JOptionPane.showMessageDialog(dialog, errors.first().message)
          }
          exitCode = action.exitCode
          dialog.dispose()
        }
      })
    }
    dialog.contentPane.add(centerPanel, BorderLayout.CENTER)
    dialog.contentPane.add(buttons, BorderLayout.SOUTH)
    dialog.pack()
    dialog.isVisible = true
    return exitCode
  }

  private fun dialogPanels(component: Component): List<DialogPanel> =
    (if (component is DialogPanel) listOf(component) else emptyList()) +
    ((component as? Container)?.components.orEmpty().flatMap { dialogPanels(it) })

  companion object {
    const val OK_EXIT_CODE = 0
    const val CANCEL_EXIT_CODE = 1
  }
}
