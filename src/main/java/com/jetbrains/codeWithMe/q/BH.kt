package com.jetbrains.codeWithMe.q

// A connected client's protocol session; s() is the signed-in user's subject, if any.
interface BH {
  fun s(): String?
}
