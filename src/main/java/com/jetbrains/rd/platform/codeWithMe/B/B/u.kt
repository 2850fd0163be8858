package com.jetbrains.rd.platform.codeWithMe.B.B

// A wire that carries a client protocol: B() is the protocol, whose B() is the client's protocol session.
interface u {
  fun B(): Protocol

  interface Protocol {
    fun B(): Any?
  }
}
