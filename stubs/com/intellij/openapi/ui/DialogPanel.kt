// Stand-in for the IDE platform's dialog panel: the panel the UI DSL builds; apply() writes the bound values back,
// validateAll() runs the checks registered to run on apply.
package com.intellij.openapi.ui

import javax.swing.BoxLayout
import javax.swing.JPanel

class DialogPanel : JPanel() {
  private val appliers = mutableListOf<() -> Unit>()
  private val validators = mutableListOf<() -> ValidationInfo?>()

  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
  }

  fun registerApply(applier: () -> Unit) {
    appliers.add(applier)
  }

  fun registerValidationOnApply(validator: () -> ValidationInfo?) {
    validators.add(validator)
  }

  fun apply() = appliers.forEach { it() }

  fun validateAll(): List<ValidationInfo> = validators.mapNotNull { it() }
}
