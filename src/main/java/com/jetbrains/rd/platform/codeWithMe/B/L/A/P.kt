package com.jetbrains.rd.platform.codeWithMe.B.L.A

import com.jetbrains.rd.platform.codeWithMe.B.L.l

// A wire's transport: its state (value; an h once the client closed it) and its kind (B()).
class P(val value: Any?, private val kind: l) {
  fun B(): l = kind
}
