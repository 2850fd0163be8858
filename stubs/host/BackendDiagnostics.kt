// The backend stand-in's diagnostics: its session fingerprint (made when it starts), told to the client when asked.
package host

import com.jetbrains.codeWithMe.model.FingerprintsData
import com.jetbrains.codeWithMe.model.ThinClientDiagnosticsModel
import java.util.UUID

class BackendDiagnostics {
  val fingerprint: String = UUID.randomUUID().toString()

  fun bind(model: Any) {
    if (model is ThinClientDiagnosticsModel) model.fingerprints.set { _, _ -> FingerprintsData(listOf(fingerprint)) }
  }
}
