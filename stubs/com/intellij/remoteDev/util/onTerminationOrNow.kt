// Stand-in for the remote-development utilities' termination hook: runs the action when the lifetime ends, or now if it has.
package com.intellij.remoteDev.util

import com.jetbrains.rd.util.lifetime.Lifetime

fun Lifetime.onTerminationOrNow(action: () -> Unit) = onTermination(action)
