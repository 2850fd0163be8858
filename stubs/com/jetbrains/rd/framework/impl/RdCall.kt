// Stand-in for the rd framework's call under its implementation package name: the same call as com.jetbrains.rd.framework.RdCall.
package com.jetbrains.rd.framework.impl

typealias RdCall<TReq, TRes> = com.jetbrains.rd.framework.RdCall<TReq, TRes>
