// Stand-in for the IDE platform's frontend application info: the key under which the application keeps what kind of frontend it is.
package com.intellij.frontend

import com.intellij.openapi.util.Key

sealed class FrontendType {
  class RemoteDev(val isUnattended: Boolean) : FrontendType()
}

object FrontendApplicationInfo {
  private val frontendTypeDataKey = Key.create<FrontendType>("frontend.type")

  @JvmStatic
  fun getFrontendTypeDataKey(): Key<FrontendType> = frontendTypeDataKey
}
