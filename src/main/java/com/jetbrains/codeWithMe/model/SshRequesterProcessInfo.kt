package com.jetbrains.codeWithMe.model

/** The remote process that asks for SSH-agent access, as the backend describes it. */
class SshRequesterProcessInfo(
  val pid: Int,
  val executable: String,
  val fullCommandLine: String,
  val processTree: String? = null,
)
