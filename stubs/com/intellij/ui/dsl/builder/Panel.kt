// Stand-in for the IDE platform's Kotlin UI DSL: a panel of rows, each row a line of cells laid out by GridBagLayout.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.ObservableProperty
import com.intellij.ui.dsl.gridLayout.UnscaledGaps
import java.awt.GridBagConstraints
import java.awt.GridBagLayout
import java.awt.Insets
import java.awt.event.ActionEvent
import javax.swing.BoxLayout
import javax.swing.JButton
import javax.swing.JComponent
import javax.swing.JEditorPane
import javax.swing.JPanel

interface Align {
  companion object {
    val FILL: Align = AlignX.FILL
  }
}

enum class AlignX : Align { LEFT, CENTER, RIGHT, FILL }

class DialogPanel : JPanel() {
  init {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
  }
}

class Panel(internal val component: DialogPanel) {
  fun row(init: Row.() -> Unit): Row = Row().also { row ->
    component.add(row.component)
    row.init()
  }
}

class Row {
  internal val component = JPanel(GridBagLayout()).apply { isOpaque = false }

  fun <T : JComponent> cell(component: T): Cell<T> = Cell(component, this).also { it.place() }

  fun button(text: String, actionListener: (ActionEvent) -> Unit): Cell<JButton> = cell(JButton(text).apply { addActionListener(actionListener) })

  fun text(text: String, maxLineLength: Int): Cell<JEditorPane> =
    cell(JEditorPane("text/html", "<html><body style='width: ${maxLineLength * 6}px'>$text</body></html>").apply {
      isEditable = false
      isOpaque = false
    })
}

class Cell<out T : JComponent>(val component: T, private val row: Row) {
  private val constraints = GridBagConstraints().apply {
    gridx = row.component.componentCount
    anchor = GridBagConstraints.WEST
  }

  internal fun place() = row.component.add(component, constraints)

  private fun update() = (row.component.layout as GridBagLayout).setConstraints(component, constraints)

  fun align(align: Align): Cell<T> = apply {
    constraints.fill = if (align == AlignX.FILL) GridBagConstraints.HORIZONTAL else GridBagConstraints.NONE
    constraints.weightx = if (align == AlignX.FILL) 1.0 else 0.0
    constraints.anchor = when (align) {
      AlignX.CENTER -> GridBagConstraints.CENTER
      AlignX.RIGHT -> GridBagConstraints.EAST
      else -> GridBagConstraints.WEST
    }
    update()
  }

  fun customize(customGaps: UnscaledGaps): Cell<T> = apply {
    constraints.insets = Insets(customGaps.top, customGaps.left, customGaps.bottom, customGaps.right)
    update()
  }

  fun applyToComponent(task: T.() -> Unit): Cell<T> = apply { component.task() }

  fun visibleIf(property: ObservableProperty<Boolean>): Cell<T> = apply {
    component.isVisible = property.get()
    property.afterChange { component.isVisible = it }
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel = DialogPanel().also { Panel(it).init() }
