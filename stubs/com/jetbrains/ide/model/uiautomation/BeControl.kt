// Stand-in for the rd UI protocol's backend control model (a control the backend describes and the client shows).
package com.jetbrains.ide.model.uiautomation

open class BeControl
