package com.jetbrains.codeWithMe.model

import com.jetbrains.rd.framework.RdCall

/** The client diagnostics' part of the protocol: the current session's host fingerprints, asked of the backend. */
class ThinClientDiagnosticsModel {
  val fingerprints: RdCall<Unit, FingerprintsData> = RdCall()
}

data class FingerprintsData(val fingerprints: List<String>)
