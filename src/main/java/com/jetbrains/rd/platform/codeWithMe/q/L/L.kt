package com.jetbrains.rd.platform.codeWithMe.q.L

/** A failure of the protocol to the backend (the reconnection retries it only where the link changed meanwhile). */
open class L(message: String?) : Exception(message)
