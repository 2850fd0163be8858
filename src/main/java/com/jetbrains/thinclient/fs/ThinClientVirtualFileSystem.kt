/*
 * Keeps one virtual file per backend file id for a client session, created on first lookup and
 * afterwards updated in place. On creation it sends its model over the session's protocol and
 * subscribes for good to the model's file-property changes. Each change finds or creates the file
 * and hands it the new properties, which may be null.
 */
package com.jetbrains.thinclient.fs

import com.intellij.openapi.client.ClientAppSession
import com.intellij.openapi.vfs.VirtualFileSystem
import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.codeWithMe.model.ThinClientVfsModel
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.util.lifetime.Lifetime
import java.io.ByteArrayInputStream
import java.io.InputStream
import java.util.concurrent.ConcurrentHashMap

/** The client's file system of backend files: one [ThinClientVirtualFile] per backend file id, per session. */
class ThinClientVirtualFileSystem(session: ClientAppSession) : VirtualFileSystem() {
  override val protocol: String = PROTOCOL

  private val model = ThinClientVfsModel()
  private val files = ConcurrentHashMap<RdFileId, ThinClientVirtualFile>()

  init {
    session.protocol.send(model)
    model.fileProperties.advise(Lifetime.Eternal) { onPropertiesChanged(it.fileId, it.properties) }
  }

  /**
   * computeIfAbsent on the concurrent map builds the file at most once per id, even when several
   * threads ask for it at the same time.
   */
  fun findOrCreateFile(fileId: RdFileId): ThinClientVirtualFile = files.computeIfAbsent(fileId) { ThinClientVirtualFile(this, it) }

  /** The backend sent new properties of a file. */
  fun onPropertiesChanged(fileId: RdFileId, properties: RdFileProperties?) {
    // Properties for an id that has not been looked up yet create its file here.
    findOrCreateFile(fileId).updateProperties(properties)
  }

  /**
   * Fetches the whole content from the backend synchronously on every call, blocking the caller,
   * and holds it in memory.
   */
  fun getInputStream(fileId: RdFileId): InputStream = ByteArrayInputStream(model.fileContent.sync(fileId))

  companion object {
    const val PROTOCOL = "thinclient"

    @JvmStatic
    fun getInstance(session: ClientAppSession): ThinClientVirtualFileSystem = session.getService(ThinClientVirtualFileSystem::class.java)
  }
}
