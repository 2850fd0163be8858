package com.jetbrains.rd.ide.model

import com.jetbrains.rd.framework.RdCall

/** A browser request as it goes over the protocol. */
data class RdCefRequest(val url: String, val method: String, val headers: List<RdCefHeader>)

data class RdCefHeader(val name: String, val value: String)

/** A frame of a backend-hosted browser. */
data class RdCefFrame(val id: String, val url: String)

data class RdCefResourceRequest(val request: RdCefRequest, val frame: RdCefFrame?)

/** The backend's answer to a resource request: headers, and the body read in chunks of at most the asked size. */
class RdCefResponse(
  val status: Int,
  val errorCode: Int,
  val statusText: String,
  val mimeType: String,
  val headers: List<RdCefHeader>,
  val length: Int,
  val redirectUrl: String?,
) {
  val nextDataChunk: RdCall<Int, ByteArray> = RdCall()

  override fun toString(): String = "RdCefResponse(status=$status, mimeType=$mimeType, length=$length)"
}

/** A backend-hosted browser: its resource requests are answered by the backend. */
class RdCefBrowser {
  val resourceRequest: RdCall<RdCefResourceRequest, RdCefResponse> = RdCall()
}
