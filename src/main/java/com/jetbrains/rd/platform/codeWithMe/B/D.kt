package com.jetbrains.rd.platform.codeWithMe.B

import com.jetbrains.rd.platform.codeWithMe.B.L.A.P

// A guest's wire: B() is its transport.
interface D {
  fun B(): P
}
