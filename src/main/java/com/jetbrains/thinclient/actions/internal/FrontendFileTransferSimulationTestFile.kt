/*
 * Generates a test file of the requested size via the simulation and returns it.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulation
import java.io.File

internal suspend fun transferFile(fileSize: Long): File {
  return FileTransferSimulation.generateTestFile(fileSize)
}
