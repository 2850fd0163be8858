// The backend stand-in's answers for the thin client's models: it keeps the files of the folders it is given under ids
// and answers the client's calls about them from those files.
package host

import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.codeWithMe.model.RdFilePropertiesChange
import com.jetbrains.codeWithMe.model.ThinClientVfsModel
import com.jetbrains.rd.ide.model.RdFileId
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** The backend's files by id, and the models the client sent, by class. */
class BackendFiles {
  val files = ConcurrentHashMap<Int, File>()
  val models = ConcurrentHashMap<Class<*>, Any>()

  fun idOf(file: File): Int = synchronized(files) {
    files.entries.firstOrNull { it.value == file }?.key ?: (files.size + 1).also { files[it] = file }
  }

  fun properties(file: File) = RdFileProperties(file.path, file.name, file.length(), file.canWrite(), file.exists())

  /** Sets the backend's side of a model the client sent. */
  fun bind(model: Any) {
    models[model.javaClass] = model
    when (model) {
      is ThinClientVfsModel -> model.fileContent.set { _, id -> files.getValue(id.id).readBytes() }
    }
  }

  /** Tells the client the current properties of a file, as the backend does when a file changes. */
  fun sendProperties(file: File) {
    (models[ThinClientVfsModel::class.java] as? ThinClientVfsModel)?.fileProperties?.fire(RdFilePropertiesChange(RdFileId(idOf(file)), properties(file)))
  }
}
