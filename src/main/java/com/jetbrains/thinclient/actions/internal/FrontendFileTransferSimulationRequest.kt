/*
 * Starts a simulated transfer of a named file of the given size through the simulation API
 * instance.
 */
package com.jetbrains.thinclient.actions.internal

import com.jetbrains.rd.platform.codeWithMe.demo.FileTransferSimulationApi

internal suspend fun transferByName(fileName: String, fileSize: Long) {
  val api = FileTransferSimulationApi.getInstance()
  api.launchTransfer(false, fileName, fileSize)
}
