// Stand-in for the IDE platform's modality state: the host example runs without modal progress, so the non-modal state
// is the current one and a state accepts only itself; a state can also go into a coroutine context.
package com.intellij.openapi.application

import kotlin.coroutines.AbstractCoroutineContextElement
import kotlin.coroutines.CoroutineContext

class ModalityState private constructor(private val name: String) {
  override fun toString(): String = name

  fun accepts(requested: ModalityState): Boolean = requested === this

  companion object {
    private val NON_MODAL = ModalityState("non-modal")
    private val ANY = ModalityState("any")

    @JvmStatic
    fun nonModal(): ModalityState = NON_MODAL

    @JvmStatic
    fun current(): ModalityState = NON_MODAL

    @JvmStatic
    fun any(): ModalityState = ANY
  }
}

private class ModalityElement(val state: ModalityState) : AbstractCoroutineContextElement(Key) {
  companion object Key : CoroutineContext.Key<ModalityElement>
}

fun ModalityState.asContextElement(): CoroutineContext = ModalityElement(this)
