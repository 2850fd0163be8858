package com.jetbrains.rdclient.protocol

/** Which modal dialogs the protocol may deliver messages under; in-process the protocol always delivers. */
interface IPermittedModalities {
  fun allowPumpProtocolUnderCurrentModality()

  companion object {
    private val instance = object : IPermittedModalities {
      override fun allowPumpProtocolUnderCurrentModality() {}
    }

    @JvmStatic
    fun getInstance(): IPermittedModalities = instance
  }
}
