package com.jetbrains.thinclient.lux.swing

import org.jetbrains.annotations.ApiStatus
import javax.swing.JPanel

/** The client's panel for a remote-UI (LUX) component painted from the backend. */
@ApiStatus.Experimental
open class LuxFrontendPanel : JPanel()
