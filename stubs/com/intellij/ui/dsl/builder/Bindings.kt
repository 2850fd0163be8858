// Stand-in for the IDE platform's UI DSL bindings: gaps, spacing, radio-button groups, and the properties a cell's
// value is read from when built and written back to when the panel is applied.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.DialogPanel
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import javax.swing.AbstractButton
import javax.swing.ButtonGroup
import kotlin.reflect.KMutableProperty0

enum class RightGap(val size: Int) { SMALL(6), COLUMNS(16) }

enum class TopGap(val size: Int) { NONE(0), SMALL(8), MEDIUM(20) }

interface SpacingConfiguration {
  val verticalComponentGap: Int
}

open class IntelliJSpacingConfiguration : SpacingConfiguration {
  override val verticalComponentGap: Int = 6
}

interface MutableProperty<T> {
  fun get(): T
  fun set(value: T)
}

fun <T> KMutableProperty0<T>.toMutableProperty(): MutableProperty<T> = object : MutableProperty<T> {
  override fun get(): T = this@toMutableProperty.get()
  override fun set(value: T) = this@toMutableProperty.set(value)
}

/** A non-null property seen as a nullable one: a null written back leaves it as it is. */
fun <T : Any> KMutableProperty0<T>.toNullableProperty(): MutableProperty<T?> = object : MutableProperty<T?> {
  override fun get(): T? = this@toNullableProperty.get()
  override fun set(value: T?) {
    if (value != null) this@toNullableProperty.set(value)
  }
}

class ButtonsGroup internal constructor(private val root: DialogPanel) {
  private val group = ButtonGroup()
  private val values = LinkedHashMap<AbstractButton, Any?>()

  internal fun add(button: AbstractButton, value: Any?) {
    group.add(button)
    values[button] = value
  }

  /** Selects the button of the property's value; applying the panel writes the selected button's value back. */
  fun <T> bind(property: MutableProperty<T>, type: Class<T>): ButtonsGroup = apply {
    values.entries.firstOrNull { it.value == property.get() }?.key?.isSelected = true
    root.registerApply {
      val selected = values.entries.firstOrNull { it.key.isSelected } ?: return@registerApply
      property.set(type.cast(selected.value))
    }
  }
}

fun <T : AbstractButton> Cell<T>.selected(value: Boolean): Cell<T> = apply { component.isSelected = value }

fun Cell<TextFieldWithBrowseButton>.bindText(property: KMutableProperty0<String>): Cell<TextFieldWithBrowseButton> = apply {
  component.text = property.get()
  onApply { property.set(component.text) }
}

fun <T> Cell<ComboBox<T>>.bindItem(property: MutableProperty<T?>): Cell<ComboBox<T>> = apply {
  component.selectedItem = property.get()
  @Suppress("UNCHECKED_CAST")
  onApply { property.set(component.selectedItem as T?) }
}
