// Stand-in for the IDE platform's validation result: the message shown for an invalid input.
package com.intellij.openapi.ui

import javax.swing.JComponent

class ValidationInfo(val message: String, val component: JComponent? = null)
