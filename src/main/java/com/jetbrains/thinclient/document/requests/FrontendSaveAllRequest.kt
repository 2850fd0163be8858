/*
 * Defines the save-all request. createModel returns a new RdSaveAllRequest on each call, and
 * debugDescription returns a text that the companion object decodes once when it loads.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdSaveAllRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

internal class FrontendSaveAllRequest : FrontendSimpleRequest() {
  override fun createModel(): RdSaveAllRequest {
    return RdSaveAllRequest()
  }


  override fun debugDescription(): String {
    return DEBUG_DESCRIPTION
  }

  private companion object {
    private val KEYS = intArrayOf(112, 23, 54, 113, 1, 32, 14)

    // The description is stored XOR-encoded and decoded once at class load.
    private val DEBUG_DESCRIPTION: String = "".toCharArray().let { chars ->
      for (i in chars.indices) {
        // This uses the same cycling-key scheme as the refresh request, but the mask is built from
        // 80 instead of 49.
        chars[i] = (chars[i].code xor (80 xor KEYS[i % 7])).toChar()
      }
      String(chars).intern()
    }
  }

}
