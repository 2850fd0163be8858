package com.jetbrains.rd.ide.model

/** A request that the client sends to the backend over its protocol. */
abstract class RdRequest {
  override fun toString(): String = javaClass.simpleName
}

class RdRefreshRequest : RdRequest()

class RdSaveAllRequest : RdRequest()

class RdSaveSettingsRequest(val forceSavingAllSettings: Boolean, val forceExecuteImmediately: Boolean) : RdRequest() {
  override fun toString(): String =
    "RdSaveSettingsRequest(forceSavingAllSettings=$forceSavingAllSettings, forceExecuteImmediately=$forceExecuteImmediately)"
}
