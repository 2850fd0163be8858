/*
 * Suspends until the service's receive future completes and returns its file, which may be null;
 * if the future fails, the failure is thrown here.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.ide.model.FileTransmissionRequest
import com.jetbrains.thinclient.diagnostics.ThinClientFileTransmission
import kotlinx.coroutines.future.await
import java.io.File

internal suspend fun receiveFile(fileTransmissionService: ThinClientFileTransmission, request: FileTransmissionRequest): File? {
  return fileTransmissionService.receiveFileAsync(request).await()
}
