/*
 * Checks that building the toolbar component of the action registered as UnattendedHostMenuLabel
 * fails with an ExceptionInInitializerError caused by StringIndexOutOfBoundsException.
 */
package com.jetbrains.thinclient.unattendedHost

import com.intellij.openapi.actionSystem.ActionManager
import com.intellij.openapi.actionSystem.ex.CustomComponentAction
import host.IdeHost
import org.junit.jupiter.api.Assertions.assertTrue
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.assertThrows

class HostLabelDropdownTest {
  @Test
  fun `the control-center action's label stops at its emptied string table before it shows the presentation`() {
    IdeHost()
    val action = ActionManager.getInstance().getAction("UnattendedHostMenuLabel")!!
    // The text is set on a clone, so the action's template presentation itself is left unchanged.
    val presentation = action.templatePresentation.clone().apply { text = "host" }
    val failure = assertThrows<ExceptionInInitializerError> { (action as CustomComponentAction).createCustomComponent(presentation, "MainToolbar") }
    assertTrue(failure.cause is StringIndexOutOfBoundsException)
  }
}
