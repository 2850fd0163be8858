// Stand-in for the IDE platform's coroutine scope of a task run under a progress indicator.
package com.intellij.openapi.rd.util

import kotlinx.coroutines.CoroutineScope

class ProgressCoroutineScope(scope: CoroutineScope, val title: String) : CoroutineScope by scope
