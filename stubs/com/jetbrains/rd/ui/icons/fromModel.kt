// Stand-in for the rd platform's icon conversion: the client's icon for an icon model (none are known here).
package com.jetbrains.rd.ui.icons

import com.jetbrains.rd.ide.model.RdIconModel
import javax.swing.Icon

fun RdIconModel.fromModel(): Icon? = null
