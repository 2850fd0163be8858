package com.jetbrains.rdserver.clipboard

/** A file of the client's machine as the backend addresses it. */
data class RemoteFileAddress(val path: String)

fun toRemoteFileAddress(path: String): RemoteFileAddress = RemoteFileAddress(path)
