// Stand-in for the rd UI protocol's backend control model (a control the backend describes and the client shows;
// here: its text, HTML allowed).
package com.jetbrains.ide.model.uiautomation

open class BeControl(val text: String = "") {
  override fun toString(): String = "BeControl($text)"
}
