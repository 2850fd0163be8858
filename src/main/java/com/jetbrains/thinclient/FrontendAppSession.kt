package com.jetbrains.thinclient

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.client.ClientSessionsManager

/** The client's application session, the one connected to the backend, or null before it exists. */
fun getFrontendAppSessionOrNull(): ClientAppSession? = ClientSessionsManager.getAppSession()

fun getFrontendAppSession(): ClientAppSession = getFrontendAppSessionOrNull() ?: error("no frontend application session")
