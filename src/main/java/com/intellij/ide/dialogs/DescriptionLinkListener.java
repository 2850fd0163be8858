/*
 * Shows or hides the subscription-tips additional description when a link in the main description
 * is clicked. The expanded flag is shared by reference with its creator.
 */
package com.intellij.ide.dialogs;

/** The link listener of the subscription-tips description: a click on its link shows or hides the additional description. */
class DescriptionLinkListener implements javax.swing.event.HyperlinkListener {
  private final javax.swing.JComponent panel;
  private final java.util.concurrent.atomic.AtomicBoolean expanded;
  private final javax.swing.JEditorPane additionalDescription;

  DescriptionLinkListener(javax.swing.JComponent panel, java.util.concurrent.atomic.AtomicBoolean expanded, javax.swing.JEditorPane additionalDescription) {
    this.panel = panel;
    this.expanded = expanded;
    this.additionalDescription = additionalDescription;
  }

  @Override
  public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent e) {
    // Hover events return early, so only a click toggles.
    if (e.getEventType() != javax.swing.event.HyperlinkEvent.EventType.ACTIVATED) return;
    // The next state comes from the flag, not from visibility: false becomes true and shows the
    // text, and a second click hides it.
    boolean nowExpanded = !expanded.get();
    expanded.set(nowExpanded);
    additionalDescription.setVisible(nowExpanded);
    // Revalidating lets the layout give room to the pane or reclaim its space.
    panel.revalidate();
  }
}
