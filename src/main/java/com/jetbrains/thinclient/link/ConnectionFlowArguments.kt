package com.jetbrains.thinclient.link

import java.net.URI

/** What a connection flow is launched with: the user's name and the join link. */
data class ConnectionFlowArguments(val username: String, val uri: URI)
