// Stand-ins for the rd platform's session fingerprints: a host fingerprint, and the reader of the sessions file that a
// session log folder keeps (a JSON array of objects, each with a "fingerprint" string).
package com.jetbrains.rd.platform.codeWithMe.fingerprint

import com.fasterxml.jackson.core.JsonFactory
import com.fasterxml.jackson.core.JsonToken
import java.nio.file.Files
import java.nio.file.Path

data class Fingerprint(val fingerprint: String)

class FingerprintJsonManager {
  fun getFingerprints(sessionsJson: Path, @Suppress("UNUSED_PARAMETER") flag: Boolean): List<Fingerprint> {
    if (!Files.exists(sessionsJson)) return emptyList()
    val fingerprints = mutableListOf<Fingerprint>()
    JsonFactory().createParser(sessionsJson.toFile()).use { parser ->
      while (parser.nextToken() != null) {
        if (parser.currentToken() == JsonToken.FIELD_NAME && parser.currentName() == "fingerprint" && parser.nextToken() == JsonToken.VALUE_STRING) {
          fingerprints.add(Fingerprint(parser.text))
        }
      }
    }
    return fingerprints
  }

  companion object {
    const val SESSIONS_JSON = "sessions.json"
  }
}
