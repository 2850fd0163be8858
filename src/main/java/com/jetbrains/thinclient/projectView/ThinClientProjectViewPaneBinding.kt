package com.jetbrains.thinclient.projectView

import com.intellij.openapi.actionSystem.UiDataProvider
import com.intellij.openapi.project.Project
import com.intellij.openapi.startup.ProjectActivity
import com.intellij.openapi.util.Disposer
import com.jetbrains.rd.ide.model.ProjectViewPaneModel
import com.jetbrains.rd.ide.model.projectViewPaneModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.lifetime.LifetimeDefinition
import com.jetbrains.rdclient.client.frontendProjectSession
import com.jetbrains.rdclient.client.protocolModel
import java.awt.GraphicsEnvironment
import javax.swing.JFrame
import javax.swing.SwingUtilities

/** A backend project view pane on the client: its model and the lifetime the pane lives for. */
class ThinClientProjectViewPaneBinding(val project: Project, val model: ProjectViewPaneModel, val lifetime: Lifetime) {
  /** Opens the project's backend pane when the project opens, shown in a window where a display is. */
  class Starter : ProjectActivity {
    override suspend fun execute(project: Project) {
      val lifetimeDefinition = LifetimeDefinition()
      Disposer.register(project) { lifetimeDefinition.terminate() }
      val binding = ThinClientProjectViewPaneBinding(project, project.frontendProjectSession.protocolModel.projectViewPaneModel, lifetimeDefinition)
      val pane = ThinClientProjectViewPane(binding)
      SwingUtilities.invokeAndWait {
        val component = pane.createComponent()
        pane.tree.putClientProperty(UiDataProvider::class.java, pane)
        if (!GraphicsEnvironment.isHeadless()) {
          JFrame(pane.title).apply { contentPane.add(component); setSize(400, 600); isVisible = true }
        }
      }
    }
  }
}
