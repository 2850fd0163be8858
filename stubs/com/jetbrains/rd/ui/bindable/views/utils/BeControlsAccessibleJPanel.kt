// Stand-in for the rd UI's panel that shows backend controls (a plain JPanel).
package com.jetbrains.rd.ui.bindable.views.utils

import javax.swing.JPanel

open class BeControlsAccessibleJPanel : JPanel()
