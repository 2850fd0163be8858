/*
 * Converts browser requests into protocol models, and passes protocol call results back onto a
 * chosen scheduler for the resource handler code.
 */
package com.jetbrains.thinclient.cef

import com.intellij.openapi.diagnostic.Logger
import com.jetbrains.rd.framework.RdCall
import com.jetbrains.rd.framework.RdTaskResult
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefRequest
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.reactive.IScheduler
import org.cef.network.CefRequest

internal val LOG: Logger = Logger.getInstance(FrontendCefResourceHandler::class.java)

internal fun CefRequest.toModel(): RdCefRequest {
  // getHeaderMap fills the map it is given. The LinkedHashMap keeps the headers in the order they
  // were added, and each entry becomes one RdCefHeader.
  val headers = LinkedHashMap<String, String>().also(::getHeaderMap)
  return RdCefRequest(url, method, headers.map { RdCefHeader(it.key, it.value) })
}

/** Starts the call and hands its result to the handler on the scheduler, unless the lifetime ends first. */
internal fun <TReq, TRes> RdCall<TReq, TRes>.startAndAdviseOn(lifetime: Lifetime, scheduler: IScheduler, request: TReq,
                                                               handler: (RdTaskResult<TRes>) -> Unit) {
  // The result is queued rather than handled inline, so the handler runs on the scheduler, not on
  // the thread that completed the call. Once a result is queued, the shown code does not check the
  // lifetime again.
  start(lifetime, request).advise(lifetime) { result -> scheduler.queue { handler(result) } }
}
