// The backend stand-in's answers for the thin client's models: it keeps the files of the folders it is given under ids
// and answers the client's calls about them from those files.
package host

import com.jetbrains.codeWithMe.model.BeControlConfigurableComponentContent
import com.jetbrains.codeWithMe.model.EmptyConfigurableComponentContent
import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.codeWithMe.model.RemoteSettingsSession
import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.codeWithMe.model.RdFilePropertiesChange
import com.jetbrains.codeWithMe.model.ThinClientVfsModel
import com.jetbrains.rd.ide.model.ProjectViewPaneModel
import com.jetbrains.rd.ide.model.QuickDocElementInfo
import com.jetbrains.rd.ide.model.RdProjectViewNode
import com.jetbrains.rd.ide.model.QuickDocHostModel
import com.jetbrains.rd.ide.model.QuickDocSession
import com.jetbrains.rd.ide.model.RdCefBrowser
import com.jetbrains.rd.ide.model.RdCefHeader
import com.jetbrains.rd.ide.model.RdCefResponse
import com.jetbrains.rd.ide.model.RdFileId
import java.io.File
import java.util.concurrent.ConcurrentHashMap

/** The backend's files by id, and the models the client sent, by class. */
class BackendFiles {
  val files = ConcurrentHashMap<Int, File>()
  val models = ConcurrentHashMap<Class<*>, Any>()

  /** Backend settings pages changed on the backend since the client last applied or reset them. */
  val modifiedPages: MutableSet<String> = ConcurrentHashMap.newKeySet()

  fun idOf(file: File): Int = synchronized(files) {
    files.entries.firstOrNull { it.value == file }?.key ?: (files.size + 1).also { files[it] = file }
  }

  fun properties(file: File) = RdFileProperties(file.path, file.name, file.length(), file.canWrite(), file.exists())

  /** Sets the backend's side of a model the client sent. */
  fun bind(model: Any) {
    models[model.javaClass] = model
    when (model) {
      is ThinClientVfsModel -> model.fileContent.set { _, id -> files.getValue(id.id).readBytes() }
      is QuickDocHostModel -> model.startQuickDocSession.set { _, request ->
        val file = files.getValue(request.editorId.fileId.id)
        QuickDocSession(documentation(file, wordAt(file.readText(), request.offset))).also { session ->
          session.fetchInfoByLink.set { _, link -> documentation(file, link.substringAfter("#")) }
        }
      }
      is ProjectViewPaneModel -> model.children.set { _, parentId ->
        val folder = if (parentId == null) File(model.rootPath ?: return@set emptyList()) else files.getValue(parentId)
        folder.listFiles().orEmpty().sortedWith(compareBy({ !it.isDirectory }, { it.name })).map { file ->
          RdProjectViewNode(idOf(file), file.name, !file.isDirectory, if (file.isFile) RdFileId(idOf(file)) else null)
        }
      }
      is RemoteSettingsSession -> model.configurablesModels.advise(com.jetbrains.rd.util.lifetime.Lifetime.Eternal) { (id, page) ->
        page ?: return@advise
        val info = model.configurables.firstOrNull { it.id == id }
        page.contentComponent.advise(com.jetbrains.rd.util.lifetime.Lifetime.Eternal) { component ->
          component?.content?.set(if (info == null || !info.children.isNullOrEmpty()) EmptyConfigurableComponentContent()
                                  else BeControlConfigurableComponentContent(BeControl(info.description ?: info.displayName)))
        }
        page.checkIsModified.advise(com.jetbrains.rd.util.lifetime.Lifetime.Eternal) { page.isModified.set(id in modifiedPages) }
        page.apply.advise(com.jetbrains.rd.util.lifetime.Lifetime.Eternal) { modifiedPages.remove(id); println("backend applied settings page $id") }
        page.reset.advise(com.jetbrains.rd.util.lifetime.Lifetime.Eternal) { modifiedPages.remove(id); println("backend reset settings page $id") }
      }
      is RdCefBrowser -> model.resourceRequest.set { _, resourceRequest -> response(resourceRequest.request.url) }
    }
  }

  /** The word at an offset of a text (empty between words). */
  private fun wordAt(text: String, offset: Int): String {
    val isWord = { index: Int -> index in text.indices && text[index].isLetterOrDigit() }
    var start = offset.coerceIn(0, text.length)
    var end = start
    while (isWord(start - 1)) start--
    while (isWord(end)) end++
    return text.substring(start, end)
  }

  /** The backend's documentation of a word: the lines of the file that name it, with a link per other word on them. */
  private fun documentation(file: File, word: String): QuickDocElementInfo {
    if (word.isEmpty()) return QuickDocElementInfo(null)
    val lines = file.readLines().filter { word in it }
    val html = lines.joinToString("<br>", "<b>$word</b> in ${file.name}:<br>") { line ->
      line.replace(Regex("\\w+")) { if (it.value == word) "<attr name=\"match\">${it.value}</attr>" else "<a href=\"#${it.value}\">${it.value}</a>" }
    }
    return QuickDocElementInfo(html)
  }

  /** A backend-hosted page's resource: the backend file the URL's path names, its body sent in the chunk sizes asked. */
  private fun response(url: String): RdCefResponse {
    val file = files.values.firstOrNull { url.endsWith("/" + it.name) }
    val body = file?.readBytes() ?: ByteArray(0)
    val mimeType = java.net.URLConnection.guessContentTypeFromName(file?.name ?: "") ?: "application/octet-stream"
    val response = if (file == null) RdCefResponse(404, -6, "Not Found", "text/plain", emptyList(), 0, null)
                   else RdCefResponse(200, 0, "OK", mimeType, listOf(RdCefHeader("Content-Length", body.size.toString())), body.size, null)
    var position = 0
    response.nextDataChunk.set { _, size ->
      body.copyOfRange(position, minOf(body.size, position + size)).also { position += it.size }
    }
    return response
  }

  /** Tells the client the current properties of a file, as the backend does when a file changes. */
  fun sendProperties(file: File) {
    (models[ThinClientVfsModel::class.java] as? ThinClientVfsModel)?.fileProperties?.fire(RdFilePropertiesChange(RdFileId(idOf(file)), properties(file)))
  }
}
