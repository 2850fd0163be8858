// Stand-in for the IDE platform's telemetry span: runs the block (the host example records no spans).
package com.intellij.platform.diagnostic.telemetry.impl

inline fun <T> span(name: String, block: () -> T): T = block()
