/*
 * Opens the links clicked in the feedback caption in the browser through BrowserUtil.
 */
package com.intellij.ide.consent;

/** Opens the links of the feedback caption in the browser. */
class LinkHandler implements javax.swing.event.HyperlinkListener {
  private final ConsentPanel panel;
  private final javax.swing.JEditorPane caption;

  LinkHandler(ConsentPanel panel, javax.swing.JEditorPane caption) {
    this.panel = panel;
    this.caption = caption;
  }

  @Override
  public void hyperlinkUpdate(javax.swing.event.HyperlinkEvent e) {
    // Only clicks count; the ENTERED and EXITED hover events would otherwise open the page on
    // mouse-over.
    if (e.getEventType() == javax.swing.event.HyperlinkEvent.EventType.ACTIVATED) {
      // getDescription gives the href as written, even when getURL is null.
      com.intellij.ide.BrowserUtil.browse(e.getDescription());
    }
  }
}
