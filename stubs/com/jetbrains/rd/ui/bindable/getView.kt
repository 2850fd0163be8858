// Stand-in for the rd platform's remote-UI views: the Swing view of a backend control, for the lifetime given.
package com.jetbrains.rd.ui.bindable

import com.jetbrains.ide.model.uiautomation.BeControl
import com.jetbrains.rd.util.lifetime.Lifetime
import javax.swing.JComponent
import javax.swing.JLabel

fun BeControl.getView(lifetime: Lifetime): JComponent = JLabel("<html>$text</html>")
