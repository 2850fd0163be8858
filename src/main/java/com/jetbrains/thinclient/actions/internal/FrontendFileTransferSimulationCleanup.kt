/*
 * Deletes the given file; the boolean result of delete is discarded.
 */
package com.jetbrains.thinclient.actions.internal

import java.io.File

internal fun finishTransfer(file: File) {
  file.delete()
}
