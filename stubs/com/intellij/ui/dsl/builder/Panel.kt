// Stand-in for the IDE platform's Kotlin UI DSL: a panel of rows, each row a line of cells laid out by GridBagLayout.
package com.intellij.ui.dsl.builder

import com.intellij.openapi.observable.properties.ObservableProperty
import com.intellij.openapi.ui.DialogPanel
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
import javax.swing.JLabel
import javax.swing.Icon
import com.intellij.openapi.ui.ComboBox
import com.intellij.openapi.ui.TextFieldWithBrowseButton
import com.intellij.openapi.ui.ValidationInfo
import com.intellij.ui.components.ActionLink
import com.intellij.ui.components.JBRadioButton

interface Align {
  companion object {
    /**
     * FILL here stretches a cell only horizontally, unlike the platform's DSL, where it fills both
     * ways.
     */
    val FILL: Align = AlignX.FILL
  }
}

enum class AlignX : Align { LEFT, CENTER, RIGHT, FILL }

class Panel(internal val component: JPanel, internal val root: DialogPanel = component as DialogPanel) {
  internal var group: ButtonsGroup? = null

  /**
   * Each row is its own GridBagLayout panel, so cells of different rows do not share columns,
   * unlike the platform's DSL, where a panel's rows line up in one grid.
   */
  fun row(init: Row.() -> Unit): Row = Row(this).also { row ->
    component.add(row.component)
    row.init()
  }

  fun row(label: String, init: Row.() -> Unit): Row = row {
    label(label)
    init()
  }

  /** A nested panel, laid out in the parent's column. */
  fun panel(init: Panel.() -> Unit): Panel = Panel(JPanel().apply {
    layout = BoxLayout(this, BoxLayout.Y_AXIS)
    isOpaque = false
  }, root).also { nested ->
    nested.group = group
    component.add(nested.component)
    nested.init()
  }

  /**
   * The spacing configuration is ignored in this stub; the platform's DSL lays out the content
   * with the given gaps.
   */
  fun customizeSpacingConfiguration(spacingConfiguration: SpacingConfiguration, init: Panel.() -> Unit) = init()

  /** Radio buttons made inside belong to one group, bound to one value by [ButtonsGroup.bind]. */
  fun buttonsGroup(title: String? = null, init: Panel.() -> Unit): ButtonsGroup {
    val previous = group
    val buttonsGroup = ButtonsGroup(root)
    group = buttonsGroup
    try {
      if (!title.isNullOrEmpty()) row { label(title) }
      init()
    }
    finally {
      group = previous
    }
    return buttonsGroup
  }
}

class Row(private val panel: Panel? = null) {
  internal val component = JPanel(GridBagLayout()).apply { isOpaque = false }
  internal val root: DialogPanel? get() = panel?.root

  fun label(text: String): Cell<JLabel> = cell(JLabel(text))

  fun comment(text: String): Cell<JLabel> = cell(JLabel(text).apply { foreground = java.awt.Color.GRAY })

  fun icon(icon: Icon): Cell<JLabel> = cell(JLabel(icon))

  fun <T> radioButton(text: String, value: T): Cell<JBRadioButton> =
    cell(JBRadioButton(text)).also { (panel?.group ?: error("a radio button with a value belongs to a buttons group")).add(it.component, value) }

  fun textFieldWithBrowseButton(browseDialogTitle: String? = null): Cell<TextFieldWithBrowseButton> =
    cell(TextFieldWithBrowseButton(browseDialogTitle))

  fun <T> comboBox(items: Collection<T>): Cell<ComboBox<T>> {
    @Suppress("UNCHECKED_CAST")
    return cell(ComboBox((items as Collection<Any?>).toTypedArray() as Array<T>))
  }

  fun link(text: String, action: (ActionEvent) -> Unit): Cell<ActionLink> = cell(ActionLink(text) { action(it) })

  fun topGap(topGap: TopGap): Row = apply { component.border = javax.swing.BorderFactory.createEmptyBorder(topGap.size, 0, 0, 0) }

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

  fun gap(rightGap: RightGap): Cell<T> = apply {
    constraints.insets = Insets(constraints.insets.top, constraints.insets.left, constraints.insets.bottom, rightGap.size)
    update()
  }

  /** Runs the listener after each change of the component's text. */
  fun onChanged(listener: (T) -> Unit): Cell<T> = apply {
    val field = (component as? TextFieldWithBrowseButton)?.textField ?: component as? javax.swing.text.JTextComponent ?: return@apply
    field.document.addDocumentListener(object : javax.swing.event.DocumentListener {
      override fun insertUpdate(e: javax.swing.event.DocumentEvent) = listener(component)
      override fun removeUpdate(e: javax.swing.event.DocumentEvent) = listener(component)
      override fun changedUpdate(e: javax.swing.event.DocumentEvent) = listener(component)
    })
  }

  /** A check that the panel runs when it is applied (OK): a non-null result stops the dialog with its message. */
  fun validationOnApply(validation: (T) -> ValidationInfo?): Cell<T> = apply {
    (row.root ?: return@apply).registerValidationOnApply { validation(component) }
  }

  internal fun onApply(applier: () -> Unit) {
    row.root?.registerApply(applier)
  }

  fun visibleIf(property: ObservableProperty<Boolean>): Cell<T> = apply {
    component.isVisible = property.get()
    property.afterChange { component.isVisible = it }
  }
}

fun panel(init: Panel.() -> Unit): DialogPanel = DialogPanel().also { Panel(it).init() }
