package com.jetbrains.rdclient.requests

import com.jetbrains.rd.ide.model.RdRequest

/** A request that is sent to the backend as one model and waits for no answer. */
abstract class FrontendSimpleRequest {
  abstract fun createModel(): RdRequest

  abstract fun debugDescription(): String
}
