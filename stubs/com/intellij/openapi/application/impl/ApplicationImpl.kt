// Stand-in for the IDE platform's application implementation: the application the host example creates.
package com.intellij.openapi.application.impl

import com.intellij.openapi.application.Application
import com.intellij.openapi.client.ClientAppSession

open class ApplicationImpl(appSession: ClientAppSession) : Application(appSession)
