/*
 * Binds a remote install call to one plugin descriptor, which runs later inside a progress
 * coroutine scope.
 */
package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.PluginDescriptorModel

internal class InstallSuspendLambda internal constructor(private val install: RdCall<PluginDescriptorModel, Boolean>, private val plugin: PluginDescriptorModel) {

    suspend operator fun ProgressCoroutineScope.invoke(): Boolean {
        // Suspends until the remote call answers with its Boolean result.
        return install.startSuspending(plugin)
    }
}
