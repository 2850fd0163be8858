package com.jetbrains.thinclient.comms

import java.security.MessageDigest
import java.security.cert.X509Certificate

/** Pins the backend's certificate: the first one seen is trusted, a different one later is not. */
class SecureWirePinHandler {
  @Volatile
  private var pinnedFingerprint: String? = null

  @Synchronized
  fun handlePin(certificate: X509Certificate?): Boolean {
    if (certificate == null) return true
    val fingerprint = MessageDigest.getInstance("SHA-256").digest(certificate.encoded).joinToString("") { "%02x".format(it) }
    val pinned = pinnedFingerprint ?: return true.also { pinnedFingerprint = fingerprint }
    return pinned == fingerprint
  }
}
