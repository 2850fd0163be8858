/*
 * Checks that a client file created from a backend file id takes its name and content from the
 * backend. A later properties message with a new name for the same id renames the file and
 * publishes one name-property change event.
 */
package com.jetbrains.thinclient.fs

import com.intellij.openapi.vfs.VirtualFileManager
import com.intellij.openapi.vfs.newvfs.BulkFileListener
import com.intellij.openapi.vfs.newvfs.events.VFileEvent
import com.intellij.openapi.vfs.newvfs.events.VFilePropertyChangeEvent
import com.jetbrains.rd.ide.model.RdFileId
import host.IdeHost
import org.junit.jupiter.api.Assertions.assertEquals
import org.junit.jupiter.api.Test
import org.junit.jupiter.api.io.TempDir
import java.io.File

class ThinClientVirtualFileTest {
  @Test
  fun `a backend file renamed on the backend fires a rename event on the client file`(@TempDir folder: File) {
    val host = IdeHost()
    val seen = mutableListOf<VFileEvent>()
    // Subscribed before any file exists, so that the rename event, published after the change, is
    // collected.
    host.application.messageBus.subscribe(VirtualFileManager.VFS_CHANGES, object : BulkFileListener {
      override fun after(events: List<VFileEvent>) {
        seen.addAll(events)
      }
    })
    val vfs = ThinClientVirtualFileSystem.getInstance(host.application.appSession)
    val old = File(folder, "a.txt").apply { writeText("text") }
    host.backend.files.sendProperties(old)
    val file = vfs.findOrCreateFile(RdFileId(host.backend.files.idOf(old)))
    assertEquals("a.txt", file.name)
    assertEquals("text", String(file.inputStream.readAllBytes()))

    val renamed = File(folder, "b.txt")
    old.renameTo(renamed)
    // The backend id now maps to the renamed file, so the client sees an existing file renamed
    // rather than a new one.
    host.backend.files.files[file.fileId.id] = renamed
    host.backend.files.sendProperties(renamed)

    val rename = seen.single() as VFilePropertyChangeEvent
    assertEquals(listOf("name", "a.txt", "b.txt"), listOf(rename.propertyName, rename.oldValue, rename.newValue))
    assertEquals("b.txt", file.name)
  }
}
