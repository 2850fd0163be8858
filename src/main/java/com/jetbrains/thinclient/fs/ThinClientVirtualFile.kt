/*
 * A read-only virtual file whose metadata is supplied by id from a remote protocol rather than
 * read from disk. Property getters wait briefly in tryGetProperties until updateProperties has
 * stored an RdFileProperties, then read from it. updateProperties compares the new properties with
 * the stored ones; if the name or writability differ, it publishes before/after VFS change events
 * around the swap, inside a write action on the UI thread, and otherwise swaps directly. Content
 * comes from the current properties, then a one-shot copy taken at construction, then the file
 * system's input stream. Writing is refused and renaming is only logged.
 */
package com.jetbrains.thinclient.fs

import com.intellij.ide.actions.SplitAction
import com.intellij.openapi.diagnostic.Logger
import com.intellij.openapi.diagnostic.debug
import com.intellij.openapi.fileEditor.FileDocumentManager
import com.intellij.openapi.fileEditor.impl.EditorHistoryManager
import com.intellij.openapi.fileTypes.FileType
import com.intellij.openapi.vfs.VirtualFile
import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.VirtualFileWithAssignedFileType
import com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent
import com.intellij.util.application
import com.intellij.util.ui.UIUtil
import com.jetbrains.codeWithMe.model.RdFileProperties
import com.jetbrains.rd.ide.model.RdFileId
import com.jetbrains.rd.ide.vfs.IProtocolVirtualFile
import com.jetbrains.rd.lang.fromModel
import com.jetbrains.rd.util.lifetime.Lifetime
import com.jetbrains.rd.util.threading.SpinWait
import java.io.InputStream
import java.io.OutputStream
import java.time.Duration
import java.util.Collections
import java.util.concurrent.atomic.AtomicReference

class ThinClientVirtualFile(private val vfs: ThinClientVirtualFileSystem,
                            override val fileId: RdFileId,
                            @Volatile private var fileProperties: RdFileProperties? = null) : VirtualFile(),
                                                                                               IProtocolVirtualFile, EditorHistoryManager.IncludeInEditorHistoryFile,
                                                                                               VirtualFileWithAssignedFileType {
  companion object {
    private val LOG = Logger.getInstance(ThinClientVirtualFile::class.java)

    private const val TIMEOUT = 3_000L

    private const val FAST_TIMEOUT = 500L
  }

  /**
   * The file reports itself valid until the first properties update; after that, validity follows
   * fileProperties, so an update with null makes it invalid.
   */
  @Volatile
  private var initialIsValid: Boolean = true

  /**
   * Holds the content given at construction; contentsToByteArray hands it out at most once,
   * because getAndSet(null) clears it.
   */
  @Volatile
  private var initialContent: AtomicReference<ByteArray?> = AtomicReference(fileProperties?.content)

  override fun getPath(): String = properties.path

  override fun getName(): String = properties.name

  override fun getFileSystem(): ThinClientVirtualFileSystem = vfs

  override fun getLength(): Long = properties.length

  override fun isWritable(): Boolean = properties.isWritable

  override fun isDirectory(): Boolean = false

  override fun isValid(): Boolean =
    if (initialIsValid) true
    else fileProperties?.isValid == true

  override fun getParent(): Nothing? = null

  override fun getChildren(): Array<out VirtualFile?> = arrayOf()

  /**
   * Taken from the cached document, so it is 0 whenever no document is loaded for this file.
   */
  override fun getModificationStamp(): Long =
    FileDocumentManager.getInstance().getCachedDocument(this)?.modificationStamp ?: 0

  override fun getTimeStamp(): Long = 0L

  override fun getInputStream(): InputStream = vfs.getInputStream(fileId)

  override fun getAssignedFileType(): FileType {
    // Waits only FAST_TIMEOUT (500 ms) instead of TIMEOUT (3000 ms); without properties or a model
    // file type it falls back to ThinClientFileType.
    val fileProperties = tryGetProperties(timeout = FAST_TIMEOUT)
    return fileProperties?.fileType?.fromModel() ?: ThinClientFileType
  }

  /**
   * Every getter built on this throws after tryGetProperties has logged an error, so callers of
   * path, name, length or url fail rather than get defaults.
   */
  private val properties: RdFileProperties
    get() {
      return tryGetProperties() ?: throw RuntimeException("ThinClientRdVirtualFileSystem: Meta Info doesn't exist: fileId=$fileId")
    }

  override fun getUrl(): String = VirtualFileManager.constructUrl(vfs.protocol, properties.path)

  /**
   * Spins until fileProperties is non-null or the timeout ends; it returns null only after logging
   * an error, and nothing here cancels the wait early because the lifetime is Eternal.
   */
  private fun tryGetProperties(timeout: Long = TIMEOUT): RdFileProperties? {
    SpinWait.spinUntil(Lifetime.Eternal,
                       Duration.ofMillis(timeout)) {
      fileProperties != null
    }
    if (fileProperties == null) {
      LOG.error("ThinClientRdVirtualFileSystem: Meta Info doesn't exist after ${timeout}ms: fileId=$fileId")
    }

    return fileProperties
  }

  private fun internalUpdateProperties(properties: RdFileProperties?) {
    if (LOG.isTraceEnabled)
      LOG.trace("ThinClientRdVirtualFileSystem: Updating properties fileId=$fileId properties=$properties fileProperties=${fileProperties}")

    fileProperties = properties
    // The key is set to true only when splitting is forbidden; storing null otherwise removes a
    // flag left over from earlier properties.
    putUserData(SplitAction.FORBID_TAB_SPLIT, if (properties?.isSplitForbidden == true) true else null)
    // Cleared on every update, including one with null properties, so isValid depends only on
    // fileProperties from then on.
    initialIsValid = false
  }

  /**
   * Synchronized so that two updates cannot interleave the comparison against the old properties
   * with the swap.
   */
  @Synchronized
  internal fun updateProperties(properties: RdFileProperties?) {
    val eventPublisher = application.messageBus.syncPublisher(VirtualFileManager.VFS_CHANGES)
    val events = collectPropertyChangeEvents(properties)
    // With no events, for example on the first update when nothing is stored yet or when only the
    // content changed, the swap happens on the calling thread with no write action.
    if (events.isEmpty()) {
      internalUpdateProperties(properties)
      return
    }

    if (LOG.isTraceEnabled)
      LOG.trace("ThinClientRdVirtualFileSystem: Updating properties with events fileId=$fileId properties=$properties")
    // Blocks the caller until the UI thread has run the write action; listeners get before() while
    // the old properties are still in place and after() once the new ones are stored.
    UIUtil.invokeAndWaitIfNeeded(Runnable {
      if (LOG.isTraceEnabled)
        LOG.trace("ThinClientRdVirtualFileSystem: Updating properties fileId=$fileId properties=$properties")
      application.runWriteAction(Runnable {
        eventPublisher.before(events)
        internalUpdateProperties(properties)
        eventPublisher.after(events)
      })
    })
  }

  /**
   * Yields at most two events, name first and then writability; for example, a rename from a.kt to
   * b.kt with writability unchanged gives a single PROP_NAME event.
   */
  private fun collectPropertyChangeEvents(properties: RdFileProperties?): List<VFilePropertyChangeEvent> {
    val tmpProperties = fileProperties
    if (tmpProperties == null || properties == null)
      return emptyList()

    val events: MutableList<VFilePropertyChangeEvent> = mutableListOf()

    if (tmpProperties.name != properties.name) {
      LOG.debug { "Renaming: ${url} ${tmpProperties.name} -> ${properties.name}" }
      events.add(VFilePropertyChangeEvent(null, this, PROP_NAME, tmpProperties.name, properties.name))
    }

    if (tmpProperties.isWritable != properties.isWritable) {
      LOG.debug { "Changing: ${url} ${tmpProperties.isWritable} -> ${properties.isWritable}" }
      events.add(VFilePropertyChangeEvent(null, this, PROP_WRITABLE, tmpProperties.isWritable, properties.isWritable))
    }

    return Collections.unmodifiableList(events)
  }

  override fun contentsToByteArray(): ByteArray {
    // Current properties win; the initial copy is used only while they carry no content, and the
    // stream read is the last resort, logged with a stack trace.
    val contents = fileProperties?.content ?: initialContent.getAndSet(null)
    return contents ?: run {
      LOG.warn("ThinClientRdVirtualFileSystem: Using fallback contents to byte array", Throwable())
      return inputStream.readAllBytes()
    }
  }

  override fun getOutputStream(requestor: Any?, newModificationStamp: Long, newTimeStamp: Long): OutputStream {
    throw UnsupportedOperationException()
  }

  override fun refresh(asynchronous: Boolean, recursive: Boolean, postRunnable: Runnable?) {
    // This file could not be refreshed
  }

  /**
   * Unlike getOutputStream, which throws, rename and both setBinaryContent overloads only log a
   * warning and return normally.
   */
  override fun rename(requestor: Any, newName: String) {
    invalidOperation("rename")
  }

  override fun setBinaryContent(content: ByteArray, newModificationStamp: Long, newTimeStamp: Long) {
    invalidOperation("setBinaryContent")
  }

  override fun setBinaryContent(content: ByteArray, newModificationStamp: Long, newTimeStamp: Long, requestor: Any?) {
    invalidOperation("setBinaryContent")
  }

  private fun invalidOperation(operationName: String) {
    LOG.warn("'$operationName' unsupported\nFile: $path")
  }

  override fun toString(): String {
    return "ThinClientVirtualFile($presentableUrl)"
  }
}
