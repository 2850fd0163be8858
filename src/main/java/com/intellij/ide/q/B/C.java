/*
 * Value holding the parts of a structured product notification: its kind, title, primary and
 * secondary texts, and its actions.
 */
package com.intellij.ide.q.B;

import com.intellij.ide.q.A.Lw;
import com.intellij.ide.q.A.qI;

import java.util.List;

// The structured product notification Bn reads from an XML text.
final class C implements qI {
  final Lw kind;
  final String secondaryText;
  final String title;
  final String primaryText;
  /**
   * The list is kept as passed, not copied, so the caller's later changes show through.
   */
  final List actions;

  C(Lw kind, String secondaryText, String title, String primaryText, List actions) {
    this.kind = kind;
    this.secondaryText = secondaryText;
    this.title = title;
    this.primaryText = primaryText;
    this.actions = actions;
  }
}
