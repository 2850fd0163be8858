package com.jetbrains.rd.ide.model

/** The backend's id of a file it shows to the client. */
data class RdFileId(val id: Int)

/** A file type named as the backend knows it. */
data class RdFileType(val name: String)
