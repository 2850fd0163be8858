// Stand-in for the IDE platform's text field with a browse button: the button picks a file with a Swing file chooser.
package com.intellij.openapi.ui

import com.intellij.ui.components.JBTextField
import java.awt.BorderLayout
import javax.swing.JButton
import javax.swing.JFileChooser
import javax.swing.JPanel
import javax.swing.JTextField

open class TextFieldWithBrowseButton(browseDialogTitle: String? = null) : JPanel(BorderLayout()) {
  val textField: JTextField = JBTextField()

  var text: String
    get() = textField.text
    set(value) {
      textField.text = value
    }

  init {
    add(textField, BorderLayout.CENTER)
    add(JButton("...").apply {
      addActionListener {
        val chooser = JFileChooser().apply { dialogTitle = browseDialogTitle }
        if (chooser.showOpenDialog(this@TextFieldWithBrowseButton) == JFileChooser.APPROVE_OPTION) text = chooser.selectedFile.path
      }
    }, BorderLayout.EAST)
  }
}
