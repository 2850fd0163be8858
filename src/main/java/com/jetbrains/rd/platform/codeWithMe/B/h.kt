package com.jetbrains.rd.platform.codeWithMe.B

// The state of a transport the client closed.
class h
