// Stand-in for the IDE platform's modality state: the host example runs without modal progress, so the non-modal state
// is the current one and a state accepts only itself.
package com.intellij.openapi.application

class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  fun accepts(requested: ModalityState): Boolean = requested === this

  companion object {
    private val NON_MODAL = ModalityState("non-modal")

    @JvmStatic
    fun nonModal(): ModalityState = NON_MODAL

    @JvmStatic
    fun current(): ModalityState = NON_MODAL
  }
}
