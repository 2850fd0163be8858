/*
 * Binds a remote uninstall call to one plugin descriptor, which runs later inside a progress
 * coroutine scope.
 */
package com.jetbrains.thinclient.pluginsSync

import com.intellij.openapi.rd.util.ProgressCoroutineScope
import com.jetbrains.rd.framework.impl.RdCall
import com.jetbrains.rd.ide.model.PluginDescriptorModel

internal class UninstallSuspendLambda internal constructor(private val uninstall: RdCall<PluginDescriptorModel, Boolean>, private val plugin: PluginDescriptorModel) {

    /**
     * The scope receiver is never read here; it only limits where invoke can be called.
     */
    suspend operator fun ProgressCoroutineScope.invoke(): Boolean {
        return uninstall.startSuspending(plugin)
    }
}
