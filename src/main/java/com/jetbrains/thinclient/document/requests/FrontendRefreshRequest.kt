/*
 * Defines the request that asks for a refresh. createModel builds a new RdRefreshRequest on each
 * call, and debugDescription returns a fixed text that the companion builds once.
 */
package com.jetbrains.thinclient.document.requests

import com.jetbrains.rd.ide.model.RdRefreshRequest
import com.jetbrains.rd.ide.model.RdRequest
import com.jetbrains.rdclient.requests.FrontendSimpleRequest

internal class FrontendRefreshRequest : FrontendSimpleRequest() {
  override fun createModel(): RdRequest {
    return RdRefreshRequest()
  }

  override fun debugDescription(): String {
    return DEBUG_DESCRIPTION
  }

  private companion object {
    private val KEYS = intArrayOf(78, 42, 14, 80, 66, 36, 103)

    // The description is stored XOR-encoded and decoded once at class load.
    private val DEBUG_DESCRIPTION: String = "".toCharArray().let { chars ->
      for (i in chars.indices) {
        // Character i is XORed with 49 xor KEYS[i % 7], so the keys cycle; index 9 uses KEYS[2].
        chars[i] = (chars[i].code xor (49 xor KEYS[i % 7])).toChar()
      }
      String(chars).intern()
    }
  }

}
