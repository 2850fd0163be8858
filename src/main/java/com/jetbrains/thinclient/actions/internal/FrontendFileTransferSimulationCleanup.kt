package com.jetbrains.thinclient.actions.internal

import java.io.File

internal fun deleteTransferFile(file: File) {
  file.delete()
}
