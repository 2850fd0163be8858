// Stand-in for the IDE platform's fluent iterable and component-tree traverser (a component and its descendants).
package com.intellij.util.containers

import java.awt.Component
import java.awt.Container

open class JBIterable<E>(private val source: Iterable<E>) : Iterable<E> {
  override fun iterator(): Iterator<E> = source.iterator()

  fun skip(count: Int): JBIterable<E> = JBIterable(source.drop(count))

  fun filter(condition: (E) -> Boolean): JBIterable<E> = JBIterable(source.filter(condition))

  fun find(condition: (E) -> Boolean): E? = source.find(condition)

  fun first(): E? = source.firstOrNull()

  companion object {
    @JvmStatic
    fun <E> from(source: Iterable<E>): JBIterable<E> = JBIterable(source)
  }
}

class JBTreeTraverser(private val root: Component) {
  /** The root, then each child's subtree in order. */
  fun preOrderDfsTraversal(): JBIterable<Component> = JBIterable(sequenceOf(root).flatMap(::subtree).asIterable())

  private fun subtree(component: Component): Sequence<Component> =
    sequenceOf(component) + ((component as? Container)?.components?.asSequence()?.flatMap(::subtree) ?: emptySequence())
}
