/*
 * Calls the install and uninstall suspend lambdas in a progress scope against two RdCalls that the
 * backend answers. Checks both the returned flags and the backend's installed set.
 */
package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.PluginDescriptorModel
import host.BackendStandIn
import kotlinx.coroutines.runBlocking
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test

class PluginsSyncTest {
  @Test
  fun `the install and uninstall lambdas call the backend`() = runBlocking {
    val backend = BackendStandIn()
    val install = RdCall<PluginDescriptorModel, Boolean>()
    val uninstall = RdCall<PluginDescriptorModel, Boolean>()
    backend.plugins.answer(install, uninstall)
    val plugin = PluginDescriptorModel("org.example.plugin", "1.0")
    val progress = ProgressCoroutineScope(this, "plugins")

    // invoke is an extension on the progress scope declared inside the lambda class, so it is
    // reached through with.
    val installed = with(InstallSuspendLambda(install, plugin)) { progress.invoke() }
    assertEquals(true to setOf(plugin), installed to backend.plugins.installed.toSet())
    val uninstalled = with(UninstallSuspendLambda(uninstall, plugin)) { progress.invoke() }
    // Uninstalling twice shows that the result is the backend's answer: true the first time, false
    // once the plugin is gone.
    val uninstalledAgain = with(UninstallSuspendLambda(uninstall, plugin)) { progress.invoke() }
    assertEquals(listOf(true, false), listOf(uninstalled, uninstalledAgain))
    assertEquals(emptySet<PluginDescriptorModel>(), backend.plugins.installed.toSet())
  }
}
